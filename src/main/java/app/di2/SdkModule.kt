/*
 * Builds the scanning SDK's services, one provider method per service, each receiving its
 * dependencies as parameters instead of building them: blob storage feeds BlobLocator and
 * BlobManager, which then back the recognizers, the image processor and the OCR pipeline. Most
 * recognizer providers check a ComponentRegistry.features flag and a ValdeTo license, return the
 * full implementation only when both pass, and otherwise return a no-op or license-checking
 * substitute. Taking the full branch also calls features.enable with one or more Component values,
 * so calling a provider changes shared registry state. The companion object holds optional
 * settings that replace defaults and are read each time the matching provider runs.
 */
package app.di2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import app.barcode.BarcodeScanner
import app.barcode.NoOpBarcodeScanner
import app.barcode.GalleroBarcodeScanner
import app.blobs.BlobLocator
import app.blobs.BlobManager
import app.blobs.BlobType
import app.blobs.strategy.BarcodeImageStorage
import app.blobs.strategy.BlobFileStorage
import app.blobs.strategy.DocumentStoreStrategy
import app.blobs.strategy.DraftPageStorage
import app.blobs.strategy.NfcPassportImageStorage
import app.blobs.strategy.PageCreator
import app.blobs.strategy.PageImageProvider
import app.blobs.strategy.PageProcessor
import app.blobs.strategy.PageStorage
import app.blobs.strategy.PageStorageSettings
import app.di2.ComponentRegistry.Component
import app.generictext.NativeTextRecognizer
import app.generictext.NoOpTextRecognizer
import app.generictext.TextRecognizer
import app.pdf2.ComposerCache
import app.pdf2.ComposerSelector
import app.pdf2.DocumentComposerSelector
import app.pdf2.FileComposerCache
import app.pdf2.PageFileComposer
import app.pdf2.PdfDocumentComposer
import binarizer.PlatformBitmapBinarizer
import app.blobs.BlobsStorage
import cleanup.PageCleaner
import draft.CombinedDocumentDraftExtractor
import draft.DefaultDocumentDraftExtractor
import draft.DocumentDraftExtractor
import draft.MultipleDocumentsDraftExtractor
import file.storage.BitmapStorage
import file.storage.FileStorage
import function.DocumentMetadataUpdater
import function.DocumentProcessor
import function.PageImageProcessor
import function.ScanDocumentProcessor
import function.ThrowingConsumer
import genericdocument.GenericDocumentRecognizer
import genericdocument.NativeGenericDocumentRecognizer
import genericdocument.NullGenericDocumentRecognizer
import genericdocresult.GenericDocumentResultRepository
import genericdocresult.GenericDocumentResultStorage
import healthcard.HealthCardRecognizer
import healthcard.SapLicenseRecognizer
import healthcard.GalleroHicRecognizer
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.multipleobjectsscanner.DefaultMultipleObjectsDetector
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.multipleobjectsscanner.StubMultipleObjectsDetector
import io.gallero.sap.ValdeTo
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.ContourDetectorSettings
import io.gallero.sdk.entity.Document
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorBlobRuntimeException
import io.gallero.sdk.exceptions.imageprocessing.ImageProcessorConfigurationMissingException
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.ImageProcessorSettings
import io.gallero.sdk.process.PDFRenderer
import io.gallero.sdk.process.GalleroPDFRenderer
import io.gallero.sdk.process.compose.P2ComposerFactory
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage
import java.io.File
import java.io.IOException
import licenseplate.LicensePlateScanner
import licenseplate.LicensePlateScannerImpl
import licenseplate.NoOpLicensePlateScanner
import license.SdkFeature
import medcert.LicenseOnlyMedCertRecognizer
import medcert.MedCertRecognizer
import medcert.MedCertRecognizerImpl
import medcertresult.MedCertResultRepository
import medcertresult.MedCertResultStorage
import ocr.OcrComponents
import ocr.OcrPdfRenderer
import ocr.OcrSettings
import ocr2.OcrDocumentProcessor
import nfcpassport.NfcPassportReader
import payform.BlobDocumentFeatureProvider
import payform.DocumentFeatureProvider
import payform.LicenseCheckDocumentFeatureProvider
import javax.inject.Provider
import scanner.mrz.BlobMrzRecognizer
import scanner.mrz.LicenseCheckMrzRecognizer
import scanner.mrz.MrzRecognizer
import valdeto.ValdeToProvider

/**
 * No provider here calls another, so the compiler would flag the methods as unused.
 */
@Suppress("unused")
class SdkModule {

    /**
     * BlobLocator is built from the same file storage, preference-backed blob index and asset
     * manager that provideBlobManager later receives.
     */
    fun provideBlobFactory(
        blobStoreStrategy: BlobFileStorage,
        blobsStorage: BlobsStorage,
        assetManager: AssetManager
    ) = BlobLocator(blobStoreStrategy, blobsStorage, assetManager)

    /**
     * BlobManager needs an already built BlobLocator, so the locator provider must run first;
     * every recognizer that loads blobs receives this manager.
     */
    fun provideBlobManager(
        blobStoreStrategy: BlobFileStorage,
        assetManager: AssetManager,
        blobFactory: BlobLocator
    ) = BlobManager(blobStoreStrategy, assetManager, blobFactory)

    fun provideBlobStoreStrategy(application: Application, preferences: SharedPreferences) =
        BlobFileStorage(application, preferences)

    fun provideBlobsStorage(preferences: SharedPreferences) = BlobsStorage(preferences)

    fun provideComposerFactory(
        valdeTo: ValdeTo,
        baseComposerFactory: Provider<DocumentComposerSelector>,
        p2ComposerFactory: Provider<P2ComposerFactory>
    ): ComposerSelector {
        // && short-circuits, so the OCR license is checked only when features.isP2() is true.
        val hasSdk = ComponentRegistry.features.isP2() && valdeTo.checkLicenseStatusSilently(SdkFeature.OCR)
        // Only the chosen Provider has get() called, so the other composer factory is not
        // requested here.
        return if (hasSdk) p2ComposerFactory.get() else baseComposerFactory.get()
    }

    /**
     * Yields ML_BASED only when settings exist and ask for it; null settings or any other type
     * both fall back to EDGE_BASED.
     */
    fun provideContourDetector(): ContourDetector {
        // Copies the mutable companion property into a local val so Kotlin can smart-cast it to
        // non-null after the check on the next line.
        val contourDetectorSettings = contourDetectorSettings
        return if (contourDetectorSettings != null && contourDetectorSettings.type == ContourDetector.Type.ML_BASED) {
            // Enabling happens only on the ML branch, so the edge-based detector leaves the
            // registry untouched.
            ComponentRegistry.features.enable(Component.Usage.DEFAULT)
            ContourDetector(ContourDetector.Type.ML_BASED)
        } else {
            ContourDetector(ContourDetector.Type.EDGE_BASED)
        }
    }

    /**
     * A companion-set extractor replaces the default entirely, in which case both injected
     * extractors go unused.
     */
    fun provideDocumentDraftExtractor(
        combinedDocumentDraftExtractor: CombinedDocumentDraftExtractor,
        multipleDocumentsDraftExtractor: MultipleDocumentsDraftExtractor
    ): DocumentDraftExtractor =
        when (val docSettings = documentDraftExtractor) {
            null -> {
                // The default extractor combines the single-document and multiple-document
                // extractors.
                DefaultDocumentDraftExtractor(combinedDocumentDraftExtractor, multipleDocumentsDraftExtractor)
            }
            else -> {
                docSettings
            }
        }

    /**
     * Unlike the other providers, this uses checkLicenseStatus rather than the silent variant.
     */
    fun provideDocumentProcessor(
        valdeTo: ValdeTo,
        documentStoreStrategy: DocumentStoreStrategy,
        composerFactory: ComposerSelector,
        documentProcessorMonitor: ThrowingConsumer<Document>
    ): DocumentProcessor =
        if (valdeTo.checkLicenseStatus(SdkFeature.NoSdkFeature)) {
            ScanDocumentProcessor(documentStoreStrategy, composerFactory, documentProcessorMonitor)
        } else {
            // A false license result yields a converter that returns the draft's document and
            // pages without storing or composing anything.
            FallbackDraftConverter()
        }

    /**
     * Each processed Document goes to this updater, which writes through the same document store
     * the processor uses.
     */
    fun provideDocumentProcessorMonitor(documentStoreStrategy: DocumentStoreStrategy): ThrowingConsumer<Document> =
        DocumentMetadataUpdater(documentStoreStrategy)

    fun provideStorageProcessorAdapter(pageStorageProcessor: PageProcessor) = PageCreator(pageStorageProcessor)

    fun provideAppFileStore(application: Application) = BarcodeImageStorage(application)

    /**
     * Selects from all registered storages the one whose acceptedType is exactly GenericDocument;
     * first throws NoSuchElementException if none matches, and with duplicates the first in set
     * iteration order wins.
     */
    fun provideGenericDocumentRepository(storages: Set<@JvmSuppressWildcards ResultStorage<Any>>): ResultRepository<Any> =
        storages.firstOfType<GenericDocument>().let(::GenericDocumentResultRepository) as ResultRepository<Any>

    /**
     * The cast to ResultStorage<Any> is unchecked, which lets this storage join the set consumed
     * by the repository providers.
     */
    fun provideGenericDocumentStorage(): ResultStorage<Any> = GenericDocumentResultStorage() as ResultStorage<Any>

    fun provideHealthCardRecognizer(
        valdeTo: ValdeTo,
        blobManager: BlobManager
    ): HealthCardRecognizer {
        val features = ComponentRegistry.features
        // Requires features.isP3() and the EHICRecognition license; the license is checked only
        // when the flag passes.
        val hasSdk = features.isP3() && valdeTo.checkLicenseStatusSilently(SdkFeature.EHICRecognition)

        return if (hasSdk) {
            // Enables Component.Stage before constructing the blob-backed recognizer.
            features.enable(Component.Stage.DEFAULT)
            GalleroHicRecognizer(blobManager)
        } else {
            // The fallback keeps ValdeTo rather than the BlobManager, so it never loads blobs.
            SapLicenseRecognizer(valdeTo)
        }
    }

    /**
     * Requires imageProcessorSettings to be set; ML-based processing additionally needs its model
     * blobs on disk before the processor is built.
     */
    fun provideImageProcessor(blobManager: BlobManager): ImageProcessor {
        // With no settings there is no default, so provisioning fails immediately with
        // ImageProcessorConfigurationMissingException.
        val imageProcessorSettings = imageProcessorSettings ?: throw ImageProcessorConfigurationMissingException()
        if (imageProcessorSettings.type == ImageProcessor.Type.ML_BASED) {
            try {
                val modelsPath = blobManager.imageProcessorModelsFolderFile.path
                // Only the folder's existence is checked: an existing models folder skips
                // fetching, and an absent one triggers fetching every IMAGE_PROCESSOR_MODELS blob.
                if (!File(modelsPath).exists()) {
                    blobManager.fetchAllBlobs(BlobType.IMAGE_PROCESSOR_MODELS)
                }
            } catch(e: IOException) {
                throw ImageProcessorBlobRuntimeException("Can't get image processor models. Please, check that you added dependency on io.gallero:sdk-ml-imageprocessor-assets:VERSION")
            }
        }
        // Edge-based settings reach this line without touching blobs.
        return ImageProcessor(imageProcessorSettings.type, blobManager)
    }

    fun provideTextLineRecognizer(
        valdeTo: ValdeTo,
        blobManager: BlobManager
    ): TextRecognizer {
        val features = ComponentRegistry.features
        // Requires features.isP2() and the TextLineRecognition license.
        val hasSdk = features.isP2() && valdeTo.checkLicenseStatusSilently(SdkFeature.TextLineRecognition)

        return if (hasSdk) {
            // Enables two components, Pipeline and Filter; Pipeline is also enabled by the MRZ and
            // license-plate providers.
            features.enable(Component.Pipeline.DEFAULT)
            features.enable(Component.Filter.DEFAULT)
            NativeTextRecognizer(blobManager)
        } else {
            NoOpTextRecognizer()
        }
    }

    fun provideIdCardRecognizer(
        valdeTo: ValdeTo,
        blobManager: BlobManager
    ): GenericDocumentRecognizer {
        // Either license suffices; || checks driver-license recognition only when ID card scanning
        // is not licensed.
        val hasLicense = valdeTo.checkLicenseStatusSilently(SdkFeature.IdCardScanning) || valdeTo.checkLicenseStatusSilently(
            SdkFeature.FeatureDriverLicenseRecognition)

        val features = ComponentRegistry.features
        // The license checks above run even when features.isP3() is false, since hasLicense is
        // computed first.
        val usingSdk = features.isP3() && hasLicense

        return if (usingSdk) {
            // Enables Component.Model before the native recognizer is built.
            features.enable(Component.Model.DEFAULT)
            NativeGenericDocumentRecognizer(blobManager)
        } else {
            NullGenericDocumentRecognizer()
        }
    }

    /**
     * Requires features.isP3() and the license-plate license; the full branch enables both
     * Pipeline and Target.
     */
    fun provideLicensePlateRecognizer(valdeTo: ValdeTo, blobManager: BlobManager): LicensePlateScanner =
        if (ComponentRegistry.features.isP3() && valdeTo.checkLicenseStatusSilently(SdkFeature.FeatureLicensePlateScanning)) {
            ComponentRegistry.features.enable(Component.Pipeline.DEFAULT)
            ComponentRegistry.features.enable(Component.Target.DEFAULT)
            LicensePlateScannerImpl(blobManager)
        } else {
            NoOpLicensePlateScanner()
        }

    /**
     * Same unchecked cast as the generic-document storage, so both storages share the
     * ResultStorage<Any> set.
     */
    fun provideMedCertStorage(): ResultStorage<Any> = MedCertResultStorage() as ResultStorage<Any>

    /**
     * Matches the storage whose acceptedType is exactly MedicalCertificateRecognizerResult; a
     * missing match throws from first.
     */
    fun provideMedCertRepository(storages: Set<@JvmSuppressWildcards ResultStorage<Any>>): ResultRepository<Any> =
        storages.firstOfType<MedicalCertificateRecognizerResult>().let(::MedCertResultRepository) as ResultRepository<Any>

    fun provideMrzRecognizer(
        valdeTo: ValdeTo,
        blobManager: BlobManager
    ): MrzRecognizer {
        val features = ComponentRegistry.features
        // Requires features.isP2() and the MRZRecognition license.
        val hasSdk = features.isP2() && valdeTo.checkLicenseStatusSilently(SdkFeature.MRZRecognition)

        return if (hasSdk) {
            features.enable(Component.Pipeline.DEFAULT)
            BlobMrzRecognizer(blobManager)
        } else {
            // The fallback holds ValdeTo instead of BlobManager, so it needs no MRZ blobs.
            LicenseCheckMrzRecognizer(valdeTo)
        }
    }

    fun provideMedCertRecognizer(valdeTo: ValdeTo, blobManager: BlobManager): MedCertRecognizer {
        val features = ComponentRegistry.features
        // Requires features.isP4() and the PelvoVioRecognition license; only the full branch
        // enables Component.Engine.
        val hasSdk = features.isP4() && valdeTo.checkLicenseStatusSilently(SdkFeature.PelvoVioRecognition)

        return if (hasSdk) {
            features.enable(Component.Engine.DEFAULT)
            MedCertRecognizerImpl(blobManager)
        } else {
            LicenseOnlyMedCertRecognizer(valdeTo)
        }
    }

    /**
     * Requires features.isP2() and the detection license, but enables no component on either
     * branch.
     */
    fun provideMultipleObjectsDetector(
        valdeTo: ValdeTo
    ): MultipleObjectsDetector =
        if (ComponentRegistry.features.isP2() && valdeTo.checkLicenseStatusSilently(SdkFeature.MultipleObjectsDetection)) {
            DefaultMultipleObjectsDetector()
        } else {
            StubMultipleObjectsDetector()
        }

    /**
     * The extractor receives SharedPreferences directly, the same kind of dependency the combined
     * extractor gets.
     */
    fun provideMultipleDraftExtractor(sharedPreferences: SharedPreferences): MultipleDocumentsDraftExtractor =
        MultipleDocumentsDraftExtractor(sharedPreferences)

    fun provideLocalFileStore(application: Application) = NfcPassportImageStorage(application)

    /**
     * Combines page image access, contour detection and image processing; the image processor
     * provider must succeed first.
     */
    fun providePageProcessor(
        pageFileStorage: PageImageProvider,
        contourDetector: ContourDetector,
        imageProcessor: ImageProcessor
    ) = PageImageProcessor(pageFileStorage, contourDetector, imageProcessor)

    /**
     * Named arguments pin each dependency to its constructor parameter regardless of order.
     */
    fun providePageStorageProcessor(
        contourDetector: ContourDetector,
        pageStorage: PageStorage,
        draftPageStorage: DraftPageStorage,
        pageStorageSettings: PageStorageSettings,
        imageProcessor: ImageProcessor,
        imageFileIOProcessor: BitmapStorage
    ) = PageProcessor(
        contourDetector = contourDetector,
        pageStorage = pageStorage,
        draftPageStorage = draftPageStorage,
        pageStorageSettings = pageStorageSettings,
        imageProcessor = imageProcessor,
        imageFileIOProcessor = imageFileIOProcessor
    )

    fun provideNfcPassportReader() = NfcPassportReader()

    /**
     * Requires features.isP3() and the PayformDetection license; no component is enabled on either
     * branch.
     */
    fun providePayformRecognizer(
        valdeTo: ValdeTo,
        blobManager: BlobManager
    ): DocumentFeatureProvider = if (ComponentRegistry.features.isP3() && valdeTo.checkLicenseStatusSilently(SdkFeature.PayformDetection)) {
        BlobDocumentFeatureProvider(blobManager)
    } else {
        LicenseCheckDocumentFeatureProvider(valdeTo)
    }

    /**
     * ValdeTo comes from ValdeToProvider; every license-gated provider here receives the resulting
     * instance.
     */
    fun provideValdeTo(application: Application) = ValdeToProvider(application).get()

    fun provideBarcodeScanner(valdeTo: ValdeTo): BarcodeScanner {
        // Only the Barcode license decides this scanner; no features flag is checked.
        val hasSdk = valdeTo.checkLicenseStatusSilently(SdkFeature.Barcode)
        if (hasSdk) ComponentRegistry.features.enable(Component.Source.DEFAULT)

        // The no-op scanner keeps the ValdeTo, so license state can still be checked when it is
        // used.
        val scanner = if (hasSdk) GalleroBarcodeScanner() else NoOpBarcodeScanner(valdeTo)
        return scanner
    }

    fun provideGalleroPdfRenderer(
        context: Context,
        documentDraftExtractor: DocumentDraftExtractor,
        documentProcessor: DocumentProcessor,
        documentStoreStrategy: DocumentStoreStrategy,
        simpleComposer: PdfDocumentComposer,
        cleaner: PageCleaner,
        valdeTo: ValdeTo
    ): PDFRenderer =
        GalleroPDFRenderer(
            context = context,
            documentDraftExtractor = documentDraftExtractor,
            documentStoreStrategy = documentStoreStrategy,
            documentProcessor = documentProcessor,
            simpleComposer = simpleComposer,
            cleaner = cleaner,
            valdeTo = valdeTo
        )

    /**
     * Arguments are positional, and their order differs from the parameter list: page image
     * provider second, blob storage third.
     */
    fun providePdfRenderer(
        documentStoreStrategy: DocumentStoreStrategy,
        blobStoreStrategy: BlobFileStorage,
        pageFileStorage: PageImageProvider,
        bitmapBinarizer: OcrPdfRenderer.BitmapBinarizer,
        fileIOProcessor: FileStorage,
        composerCache: ComposerCache
    ) = OcrPdfRenderer(
        documentStoreStrategy,
        pageFileStorage,
        blobStoreStrategy,
        bitmapBinarizer,
        fileIOProcessor,
        composerCache
    )

    /**
     * Returns the platform binarizer unchanged, exposing it under the
     * OcrPdfRenderer.BitmapBinarizer type the renderer and exporter request.
     */
    fun provideBitmapBinarizer(bitmapBinarizer: PlatformBitmapBinarizer): OcrPdfRenderer.BitmapBinarizer = bitmapBinarizer

    /**
     * The OCR processor combines BlobManager, the OCR renderer and the simple PDF composer under
     * the ValdeTo license and OCR settings.
     */
    fun provideOcrPipeline(
        blobManager: BlobManager,
        pdfRenderer: OcrPdfRenderer,
        simpleComposer: PdfDocumentComposer,
        valdeTo: ValdeTo,
        ocrSettings: OcrSettings
    ) = OcrDocumentProcessor(blobManager, pdfRenderer, simpleComposer, valdeTo, ocrSettings)

    /**
     * Companion settings win; otherwise a builder with no options set supplies the defaults.
     */
    fun provideOcrSettings() = ocrSettings ?: OcrSettings.OcrSettingsBuilder().build()

    fun provideSimpleComposer(documentStoreStrategy: DocumentStoreStrategy,
                              pageFileStorage: PageImageProvider,
                              composerCache: ComposerCache,
                              fileIOProcessor: FileStorage) = PdfDocumentComposer(documentStoreStrategy, pageFileStorage,
        composerCache, fileIOProcessor)

    /**
     * Bundles the OCR renderer, composer, storages, settings and binarizer into one OcrComponents
     * object.
     */
    fun provideDocumentExporter(
        valdeTo: ValdeTo,
        pdfRenderer: OcrPdfRenderer,
        documentStoreStrategy: DocumentStoreStrategy,
        simpleComposer: PdfDocumentComposer,
        blobStoreStrategy: BlobFileStorage,
        pageFileStorage: PageImageProvider,
        fileIOProcessor: FileStorage,
        ocrSettings: OcrSettings,
        bitmapBinarizer: OcrPdfRenderer.BitmapBinarizer) = OcrComponents(valdeTo, pdfRenderer, documentStoreStrategy, simpleComposer,
        blobStoreStrategy, pageFileStorage, fileIOProcessor, ocrSettings, bitmapBinarizer)

    /**
     * Its type matches the DocumentComposerSelector provider that provideComposerFactory chooses
     * when the P2 and OCR checks fail.
     */
    fun provideCompositeComposer(simpleComposer: PdfDocumentComposer, jpegComposer: PageFileComposer) = DocumentComposerSelector(simpleComposer, jpegComposer)

    /**
     * Without companion settings the camera gets CameraUiSettings(false).
     */
    fun provideCameraSettings() = cameraUiSettings ?: CameraUiSettings(false)

    /**
     * The cleaner works on the same document store and page processor the rest of the module uses.
     */
    fun provideCleaner(documentStoreStrategy: DocumentStoreStrategy, pageStorageProcessor: PageProcessor) = PageCleaner(documentStoreStrategy, pageStorageProcessor)

    fun provideCombinedDraftExtractor(documentStoreStrategy: DocumentStoreStrategy,
                                      sharedPreferences: SharedPreferences) = CombinedDocumentDraftExtractor(documentStoreStrategy, sharedPreferences)

    /**
     * One cache type serves both the simple composer and the OCR renderer, which each ask for a
     * ComposerCache.
     */
    fun provideComposerCache(context: Context): ComposerCache  = FileComposerCache(context = context)

    fun provideDocumentStoreStrategy(context: Context, preferences: SharedPreferences) = DocumentStoreStrategy(context, preferences)

    fun provideJpegComposer(documentStoreStrategy: DocumentStoreStrategy, pageFileStorage: PageImageProvider) = PageFileComposer(documentStoreStrategy, pageFileStorage)

    /**
     * Compares acceptedType with equality, so a storage declared for a subclass of T is not
     * matched; the result cast is unchecked.
     */
    private inline fun <reified T : Any> Set<ResultStorage<Any>>.firstOfType() =
        first { it.acceptedType == T::class.java } as ResultStorage<T>

    /**
     * Static, mutable settings read when a provider runs, so they must be set before the matching
     * provider is called; later changes do not affect instances already built.
     */
    companion object {

        // Null lets provideCameraSettings use CameraUiSettings(false).
        var cameraUiSettings: CameraUiSettings? = null

        // Only a non-null value whose type is ML_BASED changes the detector; anything else means
        // EDGE_BASED.
        var contourDetectorSettings: ContourDetectorSettings? = null

        // A non-null value is returned as-is by provideDocumentDraftExtractor instead of the
        // default extractor.
        var documentDraftExtractor: DocumentDraftExtractor? = null

        // Has no default: provideImageProcessor throws while this is null.
        var imageProcessorSettings: ImageProcessorSettings? = null

        // Null makes provideOcrSettings build default settings.
        var ocrSettings: OcrSettings? = null
    }
}
