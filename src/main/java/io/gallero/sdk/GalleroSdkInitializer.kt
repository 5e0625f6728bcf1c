/*
 * Configures and starts the SDK: initialize installs a logger, loads native libraries, registers a
 * license error handler with the licenser, then pushes the chosen settings into SdkModule and
 * returns the license status. BlobPreparer fetches model and data blobs and deletes obsolete
 * models, and TensorFlow programs are precompiled. Both run as coroutines on one shared background
 * thread, so initialize returns before that work ends. BlobPreparer is an inner class and reads
 * the feature flags of the initializer that launched it. withLicenseKey has to be called before
 * initialize, because initialize clears the stored key when no key was set on this instance.
 */
package io.gallero.sdk

import android.app.Application
import android.preference.PreferenceManager
import io.gallero.common.util.NativeLogger
import io.gallero.common.util.TensorFlowUtils
import io.gallero.sap.ValdeTo
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.ContourDetectorSettings
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorBlobRuntimeException
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.ImageProcessorSettings
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.util.log.Logger
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AndroidLogger
import logging.ConsoleLogger
import logging.LoggerFactory
import license.LicenseErrorCallback
import license.LicenseStatus
import draft.DocumentDraftExtractor
import ocr.OcrSettings
import app.di2.SdkModule
import app.blobs.model.BlobLocation
import app.blobs.BlobManager
import app.blobs.BlobLocator
import app.blobs.BlobType
import valdeto.GalleroLicenser

class GalleroSdkInitializer {

    /**
     * When true, initialize routes native log output to the same logger that LoggerFactory holds.
     */
    private var nativeLoggingEnabled = false

    /**
     * Only consulted when logger is null: true selects an AndroidLogger, false a ConsoleLogger.
     */
    protected var useLog: Boolean = false;
    protected var logger: Logger? = null
    /**
     * Set only by withLicenseKey; if still false when initialize runs, the stored key is removed
     * from preferences.
     */
    private var licenseKeySet = false

    /**
     * Each of these flags adds its blob types to the download in BlobPreparer.prepare; a false
     * flag skips those types.
     */
    private var ocrEnabled = false
    private var mrzEnabled = false
    private var chequeDigitEnabled = false
    private var banksEnabled = false
    private var filterPredictionEnabled = false
    /**
     * Passed to TensorFlowUtils on every initialize, whether or not tensorFlowEnabled is set.
     */
    private var xnnpackAcceleration = true
    private var gpuAcceleration = true

    /**
     * Gates GPU program precompilation; when true, precompilingGpuMlModelsCallback must be
     * assigned before initialize, or the lateinit access throws on the main thread after
     * precompiling.
     */
    private var tensorFlowEnabled = false

    private lateinit var precompilingGpuMlModelsCallback: () -> Unit

    /**
     * Handed to LicenseErrorReporter; may be null, in which case license errors are only logged.
     */
    private var licenseErrorCallback: LicenseErrorCallback? = null

    /**
     * Copied into SdkModule by initialize, null included.
     */
    private var documentDraftExtractor: DocumentDraftExtractor? = null

    /**
     * Only the type is passed on; initialize builds ContourDetectorSettings and
     * ImageProcessorSettings from this value and the next one.
     */
    private var contourDetectorType: ContourDetector.Type = ContourDetector.Type.ML_BASED
    /**
     * ML_BASED makes BlobPreparer require and fetch the image processor model blobs.
     */
    private var imageProcessorType: ImageProcessor.Type = ImageProcessor.Type.BASE
    private var ocrSettings: OcrSettings = OcrSettings.OcrSettingsBuilder().build()
    private var cameraUiSettings: CameraUiSettings = CameraUiSettings(false)

    /**
     * Coroutines launched here switch to the background dispatcher; only the precompile callback
     * comes back to Dispatchers.Main.
     */
    private val coroutineScope = MainScope()

    /**
     * Load native libraries.
     */
    private fun loadNativeLibraries() {
        // An UnsatisfiedLinkError from any of the five loads is caught, so initialize continues;
        // libraries loaded before the failing one stay loaded.
        try {
            loadNativeLibrariesOrThrow()
        } catch (e: UnsatisfiedLinkError) {
            // Where the native libraries are missing, the engine's plain stand-ins are used.
            LoggerFactory.getLogger().logMessage("GalleroSDKInitializer", "native libraries not loaded: ${e.message}")
        }
    }

    /**
     * Loads in this fixed order and stops at the first library that cannot be linked.
     */
    private fun loadNativeLibrariesOrThrow() {
        System.loadLibrary("jpgt")
        System.loadLibrary("lept")
        System.loadLibrary("tess")
        System.loadLibrary("tflite")
        System.loadLibrary("scanbotsdk")
    }

    /**
     * Prepare blobs: download required blobs and deletes unused models.
     *
     * @param application current application
     */
    private fun prepareBlobs(application: Application) {
        // prepare is not a suspending function, so it holds the single background thread until all
        // fetches and deletions end, and a precompile job queued after it waits. Exceptions thrown
        // by prepare are not caught inside this coroutine.
        coroutineScope.launch(dispatcher) {
            val worker = BlobPreparer(application)
            worker.prepare()
        }
    }

    /**
     * Prepare Tensorflow
     */
    private fun prepareTensorFlow(application: Application) {
        // These two switches are applied before any precompilation is queued.
        TensorFlowUtils.allowGpuAcceleration(gpuAcceleration)
        TensorFlowUtils.allowXnnpackAcceleration(xnnpackAcceleration)

        if (tensorFlowEnabled) {
            coroutineScope.launch(dispatcher) {
                // Compiled programs are written under the app's code cache directory.
                TensorFlowUtils.precompilePrograms(application.codeCacheDir.absolutePath)
                // The callback runs on the main thread, and only after precompilePrograms returns
                // normally.
                withContext(Dispatchers.Main) {
                    precompilingGpuMlModelsCallback.invoke()
                }
            }
        }
    }

    /**
     * Initialize GalleroSDK features.
     *
     * @param application current application
     */
    fun initialize(application: Application): LicenseStatus {
        // Installed first so every later step, including LicenseErrorReporter and BlobPreparer,
        // logs through it. Example: logger null and useLog false gives a ConsoleLogger.
        LoggerFactory.setLogger(logger ?: if (useLog) AndroidLogger(application) else ConsoleLogger())

        // Without withLicenseKey on this instance, a key saved by an earlier run is removed, so
        // nothing remains under GALLERO_SDK_LICENSE_KEY.
        if (!licenseKeySet) {
            PreferenceManager.getDefaultSharedPreferences(application)
                .edit()
                .remove("GALLERO_SDK_LICENSE_KEY")
                .apply()
        }
        loadNativeLibraries()

        // Reads back the logger installed above.
        val logger = LoggerFactory.getLogger()

        if (nativeLoggingEnabled) {
            NativeLogger.setNativeLogger(logger)
        }

        GalleroLicenser.initialize(application)
        val instance: ValdeTo = GalleroLicenser.getInstance()
        // Errors the licenser reports later reach the callback and the log through this reporter,
        // on the main thread.
        instance.setLicenceErrorHandler(LicenseErrorReporter(licenseErrorCallback, logger))

        // Set before the background jobs finish and regardless of license status, so isInitialized
        // does not mean blobs are ready or the license is valid.
        Companion.initialized = true

        // Both calls only queue work and return at once; blob preparation is queued first, so it
        // runs before precompilation.
        prepareBlobs(application)
        prepareTensorFlow(application)


        // Read after the error handler is installed; this value is also what initialize returns.
        val licenseStatus = instance.licenseStatus
        logger.logMessage("GalleroSDKInitializer", licenseStatus.licenseStatusMessage)

        // Publishes this instance's choices through SdkModule for components built from it.
        SdkModule.documentDraftExtractor = documentDraftExtractor
        SdkModule.ocrSettings = ocrSettings
        SdkModule.cameraUiSettings = cameraUiSettings
        SdkModule.contourDetectorSettings =
                ContourDetectorSettings.Builder()
                    .useType(contourDetectorType)
                    .build()
        SdkModule.imageProcessorSettings =
                ImageProcessorSettings.Builder()
                    .useType(imageProcessorType)
                    .build()

        return licenseStatus
    }

    /**
     * Provide a license key for GalleroSDK
     * @param application current application
     * @param license license string
     */
    fun withLicenseKey(application: Application, license: String): GalleroSdkInitializer {
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so an
        // initialize right afterwards already sees the key.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
            .putString("GALLERO_SDK_LICENSE_KEY", license)
            .apply()
        // Makes initialize skip removing the key; returning this lets the call chain into
        // initialize.
        licenseKeySet = true
        return this
    }

    /**
     * Captures the outer initializer, so its flags and imageProcessorType are read when prepare
     * runs on the background thread, not when the job is queued.
     */
    inner class BlobPreparer(val application: Application) {
        /**
         * Delete file or folder.
         *
         * @param file file object which should be deleted
         * @param isDirectory flag indicating whether [file] is a directory
         */
        private fun deleteFile(file: File, isDirectory: Boolean) {
            // A failed delete raises IOException, which is dropped so the remaining deletions in
            // deleteModels still run.
            try {
                if (isDirectory)
                    org.apache.commons.io.FileUtils.deleteDirectory(file)
                else
                    org.apache.commons.io.FileUtils.forceDelete(file)
            } catch (e: IOException) {
                // This is ignorable
            }
        }

        /**
         * Delete all Gallero SDK models.
         */
        private fun deleteModels(blobManager: BlobManager) {
            // Delete obsolete models from the device storage
            deleteFile(blobManager.documentDetectorModelFile, false)
            deleteFile(blobManager.barcodeBinarizationModelFile, false)
            deleteFile(blobManager.barcodeDetectionModelFile, false)
            // Folder entries pass true so each folder is removed together with its contents.
            deleteFile(blobManager.idCardScannerModelsFolderFile, true)
            deleteFile(blobManager.genericTextRecognizerModelsFolderFile, true)
            deleteFile(blobManager.dcModelsFolderFile, true)
            deleteFile(blobManager.blurEstimatorModelFile, false)
        }

        /**
         * Collect the blobs of the given types and fetch them.
         *
         * @param types blob types whose blobs should be fetched
         */
        private fun fetchBlobTypes(
            types: List<BlobType>,
            blobFactory: BlobLocator,
            blobManager: BlobManager,
            logger: Logger
        ) {
            // Listing happens for every type before any download starts. Example: with OCR_BLOBS
            // and PDF_FONT, if listing PDF_FONT throws, only the OCR blobs are downloaded and the
            // error is logged.
            val requiredBlobs = arrayListOf<BlobLocation>()

            types.forEach { blobType ->
                try {
                    val blobs = blobFactory.listBlobs(blobType)
                    requiredBlobs.addAll(blobs)
                } catch (ioException: IOException) {
                    logger.logException(ioException)
                    logger.logError(
                        "PrepareBlobsTask",
                        "Could not fetch $blobType blobs!"
                    )
                }
            }

            // Fetch blobs
            downloadBlobs(requiredBlobs, blobManager, logger)
        }

        /**
         * Fetch required blobs.
         *
         * @param requiredBlobs list of blobs which must be fetched
         */
        private fun downloadBlobs(
            requiredBlobs: Collection<BlobLocation>,
            blobManager: BlobManager,
            logger: Logger
        ) {
            // Each fetch is independent: a failing blob is logged with its local and remote path
            // and the loop moves on, so one bad download does not stop the rest.
            requiredBlobs.forEach { location: BlobLocation ->
                try {
                    blobManager.fetchBlob(location)
                } catch (e: IOException) {
                    logger.logException(e)
                    logger.logError(
                        "PrepareBlobsTask",
                        "Could not fetch blob! /n Blob local path: ${location.localPath} /n Blob remote path: ${location.remotePath}"
                    )
                }
            }
        }

        /**
         * Run blob download in background.
         */
        fun prepare() {
            // Init SDK
            val sdk = GalleroSdkProvider(application)

            // Creating the provider builds the shared SdkComponent if no provider has done so yet.
            val blobManager = sdk.getBlobManager()
            val blobFactory = sdk.getBlobFactory()
            // Same logger initialize installed, since it was set before this job was queued.
            val logger = LoggerFactory.getLogger()

            // Each enabled feature gets its own fetchBlobTypes call, so a listing failure in one
            // feature does not stop the others.
            if (ocrEnabled) {
                fetchBlobTypes(listOf(BlobType.OCR_BLOBS, BlobType.PDF_FONT), blobFactory, blobManager, logger)
            }

            if (mrzEnabled) {
                fetchBlobTypes(
                    listOf(BlobType.MRZ_CASCADE, BlobType.MRZ_TRAINEDDATA),
                    blobFactory,
                    blobManager,
                    logger
                )
            }

            if (chequeDigitEnabled) {
                fetchBlobTypes(listOf(BlobType.CHEQUE_DIGIT_RECOGNITION_MODEL), blobFactory, blobManager, logger)
            }

            if (banksEnabled) {
                fetchBlobTypes(listOf(BlobType.BANKS_DATA), blobFactory, blobManager, logger)
            }

            if (filterPredictionEnabled) {
                fetchBlobTypes(listOf(BlobType.FILTER_PREDICTION_MODEL), blobFactory, blobManager, logger)
            }

            // For the ML image processor, missing model assets are a hard failure: the exception
            // ends prepare here, skipping the fetch and deleteModels.
            if (imageProcessorType == ImageProcessor.Type.ML_BASED) {
                if (!blobFactory.hasBlobs(BlobType.IMAGE_PROCESSOR_MODELS)) {
                    throw ImageProcessorBlobRuntimeException(
                        "Could not fetch image processor " +
                                "Model blobs! Please, check that you added dependency on " +
                                "io.gallero:sdk-ml-imageprocessor-assets:VERSION"
                    )
                }

                fetchBlobTypes(listOf(BlobType.IMAGE_PROCESSOR_MODELS), blobFactory, blobManager, logger)
            }

            // Runs after every fetch, whatever flags are set.
            deleteModels(blobManager)
        }
    }

    companion object {

        /**
         * Shared across all instances; the only assignment sets it to true, in initialize.
         */
        private var initialized = false

        // Single background thread shared by all blob and TensorFlow preparation jobs
        private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        /**
         * @return true, if [GalleroSdkInitializer.initialize] was already called successfully
         */
        @JvmStatic
        val isInitialized: Boolean
            get() {
                return initialized
            }
    }
}
