/*
 * Maps a BlobType to BlobLocation pairs that join a local file from BlobFileStorage with an asset
 * path, and checks whether the bundled assets hold that blob. listBlobs expands folder types by
 * listing the asset directory and pairing each child, while file types yield one pair. hasBlobs
 * turns an IOException from the asset listing into false.
 */
package app.blobs

import android.content.res.AssetManager
import app.blobs.model.BlobLocation
import app.blobs.BlobsStorage
import app.blobs.strategy.BlobFileStorage
import java.io.File
import java.io.IOException

class BlobLocator(
        private val blobStoreStrategy: BlobFileStorage,
        private val blobsStorage: BlobsStorage,
        private val assetManager: AssetManager
) {
    /**
     * OCR_BLOBS takes its asset path from blobsStorage.ocrDataDirectory, and every other type uses
     * its filename.
     */
    private fun resolveFile(blobType: BlobType) = if (blobType === BlobType.OCR_BLOBS)
        File(blobsStorage.ocrDataDirectory.toString())
    else File("", blobType.filename)

    fun listBlobs(blobType: BlobType): Collection<BlobLocation> {
        val file = resolveFile(blobType)
        val path = file.path
        val blobFile = blobStoreStrategy.getBlobFile(blobType)
        if (blobType.isFolder) {
            val result = mutableSetOf<BlobLocation>()
            assetManager.list(path)?.let {
                for (child in it) {
                    // Each child name is joined under both the local blobFile and the asset path,
                    // and a null listing leaves the set empty.
                    result.add(BlobLocation(File(blobFile, child).path, File(path, child).path))
                }
            }

            return result
        }
        return setOf(BlobLocation(blobFile.path, path))
    }

    fun hasBlobs(blobType: BlobType): Boolean =
            try {
                if (blobType.isFolder)
                    // A folder type counts as present when its asset directory lists at least one
                    // entry, and a file type must appear in the asset root listing.
                    !assetManager.list(blobType.filename).isNullOrEmpty()
                else
                    assetManager.list("")?.contains(blobType.filename) == true
            } catch (e: IOException) {
                false
            }
}
