/*
 * Copies blobs bundled as app assets into local storage and exposes the local files for each blob
 * type. fetchAllBlobs asks BlobLocator for location pairs. For each pair, fetchBlob skips the copy
 * when isUpToDate holds, and otherwise creates the parent directory and streams the asset to the
 * local path. Accessors either return the BlobFileStorage path directly or, through
 * getExistingFile, throw BlobsException when the file is absent, so those need a fetch first.
 */
package app.blobs

import android.content.res.AssetManager
import android.net.Uri
import app.blobs.model.BlobLocation
import app.blobs.model.OcrLanguage
import app.blobs.strategy.BlobFileStorage
import logging.LoggerFactory
import io.gallero.sdk.exceptions.files.blobManager.BlobsDirectoryException
import io.gallero.sdk.exceptions.files.blobManager.BlobsException
import io.gallero.sdk.util.log.Logger
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import java.io.File
import java.util.EnumSet

class BlobManager(
        private val blobStoreStrategy: BlobFileStorage,
        private val assetManager: AssetManager,
        private val blobFactory: BlobLocator) {
    private val logger: Logger = LoggerFactory.getLogger()

    fun fetchBlob(blob: BlobLocation) {
        // isUpToDate opens the asset, so a missing asset throws here before any directory is
        // created.
        if (isUpToDate(blob)) {
            return
        }
        ensureParentDirectory(blob)
        downloadBlob(blob, Uri.parse(blob.remotePath))
    }

    fun fetchAllBlobs(blobType: BlobType) {
        for (remoteFile in blobFactory.listBlobs(blobType)) {
            fetchBlob(remoteFile)
        }
    }

    private fun ensureParentDirectory(blob: BlobLocation) {
        val parent = File(blob.localPath).parentFile
        // An existing parent is left alone, and a failed mkdirs aborts the fetch with
        // BlobsDirectoryException.
        if (!parent.exists()) {
            if (!parent.mkdirs()) {
                throw BlobsDirectoryException("Can't create destination directory")
            }
        }
    }

    /**
     * Copies the asset at the URI's path to the blob's local path.
     */
    private fun downloadBlob(blob: BlobLocation, blobUri: Uri) {
        // The asset name comes from the parsed Uri's path, so a Uri without a path returns
        // silently and copies nothing.
        val assetFilePath = blobUri.path ?: return

        val inputStream = assetManager.open(assetFilePath)
        // Commons IO closes the input stream after copying and overwrites any file already at the
        // local path.
        FileUtils.copyInputStreamToFile(inputStream, File(blob.localPath))
    }

    /**
     * Compares sizes only: for example, a 2048-byte local file is current when the asset stream
     * reports 2048 available bytes, whatever the contents. A missing local file is never current.
     */
    fun isUpToDate(blob: BlobLocation): Boolean {
        val source = File(blob.localPath)
        val sourceStream = assetManager.open(blob.remotePath)
        try {
            return source.exists() && sourceStream.available().toLong() == source.length()
        } finally {
            sourceStream.close()
        }
    }

    /**
     * Fails fast with BlobsException instead of handing back a path with nothing behind it.
     */
    private fun getExistingFile(blobType: BlobType): File {
        val blobFile = blobStoreStrategy.getBlobFile(blobType)
        if (!blobFile.exists()) {
            throw BlobsException("Can't get file for blob type: $blobType")
        }
        return blobFile
    }

    /**
     * Like the other accessors that call getBlobFile directly, this returns the path without
     * checking that it exists.
     */
    val imageProcessorModelsFolderFile: File
        get() = blobStoreStrategy.getBlobFile(BlobType.IMAGE_PROCESSOR_MODELS)

    val idCardScannerModelsFolderFile: File
        get() = blobStoreStrategy.getBlobFile(BlobType.IDCARD_SCANNER_MODELS)

    val genericTextRecognizerModelsFolderFile: File
        get() = blobStoreStrategy.getBlobFile(BlobType.GENERIC_TEXT_RECOGNIZER_MODELS)

    /**
     * @return local OCR blobs directory, created if missing.
     */
    val ocrBlobsDirectory: File
        get() {
            val ocrBlobsDirectory = blobStoreStrategy.getOcrDataDirectory()
            // The directory is created on demand, and a failed mkdirs throws
            // BlobsDirectoryException.
            if (!ocrBlobsDirectory.exists()) {
                if (!ocrBlobsDirectory.mkdirs()) {
                    throw BlobsDirectoryException("Can't get OCR blobs directory")
                }
            }
            return ocrBlobsDirectory
        }

    val mrzCascadeFile: File
        get() = getExistingFile(BlobType.MRZ_CASCADE)

    val blurEstimatorModelFile: File
        get() = blobStoreStrategy.getBlobFile(BlobType.BLUR_ESTIMATOR_MODEL)

    val barcodeDetectionModelFile: File
        get() = blobStoreStrategy.getBlobFile(BlobType.BARCODE_DETECTION_MODEL)

    val barcodeBinarizationModelFile: File
        get() = blobStoreStrategy.getBlobFile(BlobType.BARCODE_BINARIZATION_MODEL)

    val banksDataFile: File
        get() = getExistingFile(BlobType.BANKS_DATA)

    /**
     * A file such as eng.traineddata gives the base name eng, which is kept only when
     * OcrLanguage.fromOcrBlobLanguageTag returns non-null. A missing directory makes listFiles
     * return null, giving an empty set.
     */
    fun getAllLanguagesWithAvailableOcrBlobs(): Set<OcrLanguage> {
        val languages: MutableSet<OcrLanguage> = EnumSet.noneOf(OcrLanguage::class.java)
        blobStoreStrategy.getOcrDataDirectory().listFiles()?.let {
            for (file in it) {
                if (file.isDirectory) continue  // Skip directories.
                val fileName = file.name
                val blobLanguageTag = FilenameUtils.getBaseName(fileName)
                val ocrLanguage = OcrLanguage.fromOcrBlobLanguageTag(blobLanguageTag)
                if (ocrLanguage != null) {
                    languages.add(ocrLanguage)
                }
            }
        }
        return languages
    }

    val documentDetectorModelFile: File
        get() = blobStoreStrategy.getBlobFile(BlobType.DOC_DETECTOR_MODEL)

    val filterPredictionModelFile: File
        get() = getExistingFile(BlobType.FILTER_PREDICTION_MODEL)

    val dcModelsFolderFile: File
        get() = blobStoreStrategy.getBlobFile(BlobType.DC_FORM_MODELS)

    val chequeDigitPredictionModelFile: File
        get() = getExistingFile(BlobType.CHEQUE_DIGIT_RECOGNITION_MODEL)
}
