/*
 * Saves a passport photo bitmap as a quality-100 JPEG in a new, randomly named subdirectory of the
 * passport images directory, and emits the file Uri through a single-value flow.
 * saveNfcPassportImage prepares the directory, and compressImage writes the image under the fixed
 * name photo.jpg.
 */
package io.gallero.sdk.ui.view.nfc.interactor

import android.graphics.Bitmap
import android.net.Uri
import app.blobs.strategy.NfcPassportImageStorage
import file.storage.BitmapStorage
import files.childFile
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class SaveNfcPassportImageUseCase(
        private val nfcPassportFileStorage: NfcPassportImageStorage,
        private val imageFileIOProcessor: BitmapStorage,
) {

    private fun compressImage(nfcPassportDir: File, bitmap: Bitmap): Uri {
        val photoFile = nfcPassportDir.childFile(PHOTO_FILE_NAME)
        imageFileIOProcessor.writeBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100, photoFile)
        return Uri.fromFile(photoFile)
    }

    fun saveNfcPassportImage(bitmap: Bitmap): Flow<Uri> = flow {
        val passportImagesDir = File(nfcPassportFileStorage.getNfcPassportImagesDirectory().path)
        // A fresh UUID directory on each call keeps every photo separate, even though they all
        // share the same file name.
        val randomDirectory = UUID.randomUUID().toString()
        val nfcPassportDir = passportImagesDir.childFile(randomDirectory)

        if (!nfcPassportDir.exists()) {
            // If the directory cannot be created, the flow ends with IOException instead of
            // writing into a missing path.
            if (!nfcPassportDir.mkdirs()) {
                throw IOException("Can't create dir ${nfcPassportDir.absolutePath}")
            }
        }

        val uri: Uri = compressImage(nfcPassportDir, bitmap)

        emit(uri)
    }.buffer(1)

    companion object {
        const val PHOTO_FILE_NAME = "photo.jpg"
    }
}
