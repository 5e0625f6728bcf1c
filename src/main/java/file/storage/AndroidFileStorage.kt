/*
 * Implements file storage on plain java.io files: streams are opened directly on the file, writes
 * delete any existing destination first, and bitmaps are encoded with Bitmap.compress or decoded
 * with BitmapFactory. Reading goes through decodeBitmapFromUri, which checks that the file exists
 * before decoding. Encryption is reported as off and cannot be changed from outside.
 */
package file.storage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.util.log.Logger

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import logging.LoggerFactory

import org.apache.commons.io.FileUtils
import org.apache.commons.io.IOUtils

/**
 * Access to a file storage for handling the Bitmaps.
 */
internal class AndroidFileStorage(val context: Context) : FileStorage {

    private val logger: Logger = LoggerFactory.getLogger()

    @Throws(FileNotFoundException::class)
    override fun openOutputStream(destinationFile: File): OutputStream {
        return FileOutputStream(destinationFile)
    }

    @Throws(FileNotFoundException::class)
    override fun openInputStream(sourceFile: File): InputStream {
        return FileInputStream(sourceFile)
    }

    @Throws(FileNotFoundException::class)
    override fun writeBitmap(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int, destination: File) {
        // The old file is removed before writing; forceDelete throws an IOException if it cannot
        // be deleted.
        if (destination.exists()) FileUtils.forceDelete(destination)
        var os: FileOutputStream? = null
        try {
            os = FileOutputStream(destination)
            bitmap.compress(compressFormat, quality, os)
        } finally {
            // closeQuietly accepts a null stream, so a failure while opening the file reaches this
            // point without raising a second exception.
            IOUtils.closeQuietly(os)
        }
    }

    /**
     * Reads a bitmap from the file.
     */
    @Throws(SourceFileDoesNotExistException::class)
    override fun readBitmap(source: File, options: BitmapFactory.Options?): Bitmap? {
        val sourceUri = Uri.fromFile(source)
        return decodeBitmapFromUri(sourceUri, options)
    }

    @Throws(IOException::class)
    override fun writeBytes(byteArray: ByteArray, destination: File) {
        if (destination.exists()) FileUtils.forceDelete(destination)
        FileUtils.writeByteArrayToFile(destination, byteArray)
    }

    /**
     * Fixed at false; the private setter keeps callers from enabling it.
     */
    override var useEncryption: Boolean = false
        private set

    @Throws(SourceFileDoesNotExistException::class)
    fun decodeBitmapFromUri(sourceUri: Uri, options: BitmapFactory.Options?): Bitmap? {
        val sourceFile = File(sourceUri.path)
        // A missing file raises a dedicated exception instead of decodeFile's null, so null from
        // here means the file exists but was not decoded or only its bounds were requested.
        if (!sourceFile.exists()) throw SourceFileDoesNotExistException()
        return BitmapFactory.decodeFile(sourceUri.path, options)
    }

}
