/*
 * Wires the Android, core and storage modules into one object graph that GalleroComponent callers
 * pull services from. The Builder checks the module arguments and constructs the component, whose
 * constructor stores coreModule and then runs initialize to fill the provider fields. Factory
 * create calls there take provider fields by their current value, so each field is assigned before
 * any factory that receives it. Most providers are DoubleCheck-wrapped, so each builds its object
 * once per component and every accessor that reads it shares that object. The private helpers
 * assemble short-lived objects that the public accessors, chiefly getPdfRenderer and
 * documentProcessor, pass on to module methods.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import app.barcode.BarcodeScanner;
import app.blobs.BlobLocator;
import app.blobs.BlobManager;
import app.blobs.BlobsStorage;
import app.blobs.strategy.BarcodeImageStorage;
import app.blobs.strategy.BlobFileStorage;
import app.blobs.strategy.DocumentStoreStrategy;
import app.blobs.strategy.DraftPageStorage;
import app.blobs.strategy.NfcPassportImageStorage;
import app.blobs.strategy.PageCreator;
import app.blobs.strategy.PageImageProvider;
import app.blobs.strategy.PageProcessor;
import app.blobs.strategy.PageStorage;
import app.blobs.strategy.PageStorageSettings;
import app.generictext.TextRecognizer;
import app.pdf2.ComposerCache;
import app.pdf2.ComposerSelector;
import app.pdf2.DocumentComposerSelector;
import app.pdf2.PageFileComposer;
import app.pdf2.PdfDocumentComposer;
import binarizer.PlatformBitmapBinarizer;
import cleanup.PageCleaner;
import device.battery.BatteryStatus;
import payform.DocumentFeatureProvider;
import draft.CombinedDocumentDraftExtractor;
import draft.DocumentDraftExtractor;
import draft.MultipleDocumentsDraftExtractor;
import file.storage.BitmapStorage;
import file.storage.FileStorage;
import function.DocumentProcessor;
import function.PageImageProcessor;
import function.ThrowingConsumer;
import genericdocument.GenericDocumentRecognizer;
import healthcard.HealthCardRecognizer;
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sap.ValdeTo;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.entity.Document;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.process.PDFRenderer;
import io.gallero.sdk.process.compose.P2ComposerFactory;
import io.gallero.sdk.process.compose.P2ComposerFactory_Factory;
import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;
import licenseplate.LicensePlateScanner;
import medcert.MedCertRecognizer;
import ocr.OcrComponents;
import ocr.OcrPdfRenderer;
import ocr.OcrSettings;
import ocr2.OcrDocumentProcessor;
import nfcpassport.NfcPassportReader;
import javax.inject.Provider;
import scanner.mrz.MrzRecognizer;
import service.ComponentService;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Set;

/**
 * Object graph behind GalleroComponent. initialize builds every provider once. Accessors then either
 * read one of those providers or call a factory's static method directly, which runs the module
 * method again on each call.
 */
public final class DaggerSdkComponent implements GalleroComponent {
  /**
   * Memoized binarizer built on first use from a PlatformBitmapBinarizer; scanSessionProvider and
   * ocrComponentsProvider both receive this same instance.
   */
  private Provider<OcrPdfRenderer.BitmapBinarizer> binarizerProvider;

  /**
   * Holds the memoized OcrPdfRenderer that ocrDocumentProcessorProvider and ocrComponentsProvider
   * read.
   */
  private Provider<OcrPdfRenderer> scanSessionProvider;

  private Provider<OcrSettings> ocrSettingsProvider;

  private Provider<OcrDocumentProcessor> ocrDocumentProcessorProvider;

  /**
   * Reached only lazily through composerSelector(), so the P2ComposerFactory and its OCR inputs
   * are not built until that selector's supplier is invoked.
   */
  private Provider<P2ComposerFactory> composerFactoryProvider;

  /**
   * Not DoubleCheck-wrapped, so each get() calls provideDocumentExporter again, even though all
   * nine of its inputs come from memoized providers.
   */
  private Provider<OcrComponents> ocrComponentsProvider;

  private Provider<NfcPassportReader> nfcPassportScannerProvider;

  /**
   * The two result storages are memoized separately, and resultStorages() joins them into a set.
   */
  private Provider<ResultStorage<Object>> scannerResultStorageProvider;

  private Provider<ResultStorage<Object>> documentResultStorageProvider;

  private Provider<Application> applicationProvider;

  private Provider<ValdeTo> valdeToProvider;

  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<DocumentStoreStrategy> documentStorageProvider;

  /**
   * Passed only to ContourScannerFactory. contourDetector() and pageProcessor() bypass it and call
   * ContourDetectorFactory.provide for a detector of their own.
   */
  private Provider<ContourDetector> contourDetectorProvider;

  private Provider<PageStorageSettings> pageStorageSettingsProvider;

  private Provider<PageStorage> pageStorageProvider;

  private Provider<DraftPageStorage> draftPageStorageProvider;

  private Provider<BlobFileStorage> preferenceStorageProvider;

  private Provider<AssetManager> assetManagerProvider;

  private Provider<BlobsStorage> settingsStoreProvider;

  /**
   * Holds the BlobLocator. imageFilterProvider receives it by value, so it must be assigned first
   * in initialize.
   */
  private Provider<BlobLocator> processorProvider;

  /**
   * Holds the single BlobManager shared by the image processor and by every recognizer accessor.
   */
  private Provider<BlobManager> imageFilterProvider;

  private Provider<ImageProcessor> imageProcessorProvider;

  private Provider<FileStorage> pageFileProvider;

  /**
   * Holds a BitmapStorage that wraps the instance from pageFileProvider, so both accessors share
   * one underlying FileStorage.
   */
  private Provider<BitmapStorage> pageFileManagerProvider;

  private Provider<PageProcessor> pageProcessorProvider;

  private Provider<PageImageProvider> pageSourceProvider;

  private Provider<ComposerCache> composerCacheProvider;

  private Provider<PdfDocumentComposer> pdfDocumentComposerProvider;

  private Provider<PageFileComposer> pageFileComposerProvider;

  private Provider<DocumentComposerSelector> documentComposerFactoryProvider;

  /**
   * Plain lambda that returns a new BatteryStatus per get(); P2ComposerFactory_Factory is its only
   * receiver.
   */
  private Provider<BatteryStatus> batteryStatusProvider;

  /**
   * Unmemoized, but its only reader is the memoized binarizerProvider, which calls it once. So one
   * PlatformBitmapBinarizer is built per component.
   */
  private Provider<PlatformBitmapBinarizer> binarizationSettingsProvider;

  /**
   * Kept as a field because many accessors call module methods or static factory methods at
   * request time, long after initialize has returned.
   */
  private final SdkModule coreModule;

  /**
   * Builds a new ThrowingConsumer<Document> on each call over the shared document storage;
   * documentProcessor() is its only caller.
   */
  private ThrowingConsumer<Document> documentRepository() {
    return DocumentRepositoryFactory.create(coreModule, documentStorage());
  }

  /**
   * The scanner and batch repositories come from different factories but both receive a fresh set
   * holding the same two memoized storages.
   */
  private ResultRepository<Object> scannerResultRepository() {
    return ResultRepositoryFactory.create(coreModule, resultStorages());
  }

  private ResultRepository<Object> batchResultRepository() {
    return ResultRepositoryProvider.create(coreModule, resultStorages());
  }

  private Set<ResultStorage<Object>> resultStorages() {
    // newSetBuilder(2) only sizes the builder. If the two storages were equal, the set would keep
    // just one.
    return SetBuilder.<ResultStorage<Object>>newSetBuilder(2).add(scannerResultStorageProvider.get()).add(documentResultStorageProvider.get()).build();
  }

  private PdfDocumentComposer pdfDocumentComposer() {
    return pdfDocumentComposerProvider.get();
  }

  /**
   * Inside this method, coreModule names the parameter, not the field; the lambdas capture it and
   * read other provider fields only when first invoked.
   */
  private void initialize(final AndroidEnvironment appModule,
      final SdkModule coreModule, final StorageModule storageModule) {
    // Wrapped in DoubleCheck.provider. The bare factories in this method, such as the contour
    // detector one, call their module method on every get().
    this.applicationProvider = DoubleCheck.provider(appModule::getApplication);
    // valdeTo depends on applicationProvider, which is assigned on the line above.
    this.valdeToProvider = DoubleCheck.provider(ValdeToFactory.create(coreModule, applicationProvider));
    this.contextProvider = DoubleCheck.provider(appModule::getContext);
    this.sharedPreferencesProvider = DoubleCheck.provider(appModule::getSharedPreferences);
    this.documentStorageProvider = DoubleCheck.provider(StorageFactory.create(coreModule, contextProvider, sharedPreferencesProvider));
    this.contourDetectorProvider = ContourDetectorFactory.create(coreModule);
    this.pageStorageSettingsProvider = DoubleCheck.provider(ModuleFactory.create(storageModule));
    this.pageStorageProvider = DoubleCheck.provider(DocumentStoreFactory.create(storageModule, pageStorageSettingsProvider));
    // Draft page storage uses the same memoized PageStorageSettings as pageStorageProvider. So
    // both stores see one settings object.
    this.draftPageStorageProvider = DoubleCheck.provider(() -> storageModule.createPageStorage(pageStorageSettingsProvider.get()));
    this.preferenceStorageProvider = DoubleCheck.provider(PreferenceStorageFactory.create(coreModule, applicationProvider, sharedPreferencesProvider));
    this.assetManagerProvider = DoubleCheck.provider(appModule::getAssets);
    this.settingsStoreProvider = DoubleCheck.provider(SettingsStoreFactory.create(coreModule, sharedPreferencesProvider));
    this.processorProvider = DoubleCheck.provider(() -> coreModule.provideBlobFactory(preferenceStorageProvider.get(), settingsStoreProvider.get(), assetManagerProvider.get()));
    this.imageFilterProvider = DoubleCheck.provider(ImageFilterFactory.create(coreModule, preferenceStorageProvider, assetManagerProvider, processorProvider));
    this.imageProcessorProvider = DoubleCheck.provider(ImageProcessorFactory.create(coreModule, imageFilterProvider));
    this.pageFileProvider = DoubleCheck.provider(storageModule::createFileIOProcessor);
    this.pageFileManagerProvider = DoubleCheck.provider(() -> storageModule.wrapFileIOProcessor(pageFileProvider.get()));
    // All seven inputs are assigned above. pageSourceProvider depends on this one, and
    // getPageStorageProcessor() hands out this one.
    this.pageProcessorProvider = DoubleCheck.provider(ContourScannerFactory.create(coreModule, contourDetectorProvider, pageStorageProvider, draftPageStorageProvider, pageStorageSettingsProvider, imageProcessorProvider, pageFileManagerProvider));
    // The page image provider needs the page processor assigned just above, plus the page storage
    // and the file storage.
    this.pageSourceProvider = DoubleCheck.provider(PageSourceFactory.create(storageModule, pageProcessorProvider, pageStorageProvider, pageFileProvider));
    this.composerCacheProvider = DoubleCheck.provider(ContextServiceFactory.create(coreModule, contextProvider));
    // The simple PDF composer is built from four memoized inputs. It is shared by the composite
    // composer, the OCR chain and getPdfRenderer.
    this.pdfDocumentComposerProvider = DoubleCheck.provider(() -> coreModule.provideSimpleComposer(documentStorageProvider.get(), pageSourceProvider.get(), composerCacheProvider.get(), pageFileProvider.get()));
    this.pageFileComposerProvider = DoubleCheck.provider(ScanPipelineFactory.create(coreModule, documentStorageProvider, pageSourceProvider));
    this.documentComposerFactoryProvider = DoubleCheck.provider(RendererFactory.create(coreModule, pdfDocumentComposerProvider, pageFileComposerProvider));
    this.batteryStatusProvider = () -> new BatteryStatus(contextProvider.get());
    this.binarizationSettingsProvider = () -> new PlatformBitmapBinarizer(imageProcessorProvider.get());
    this.binarizerProvider = DoubleCheck.provider(() -> coreModule.provideBitmapBinarizer(binarizationSettingsProvider.get()));
    this.scanSessionProvider = DoubleCheck.provider(ScanCoordinatorFactory.create(coreModule, documentStorageProvider, preferenceStorageProvider, pageSourceProvider, binarizerProvider, pageFileProvider, composerCacheProvider));
    this.ocrSettingsProvider = DoubleCheck.provider(coreModule::provideOcrSettings);
    this.ocrDocumentProcessorProvider = DoubleCheck.provider(ScanSessionFactory.create(coreModule, imageFilterProvider, scanSessionProvider, pdfDocumentComposerProvider, valdeToProvider, ocrSettingsProvider));
    // Battery status is handed over as a provider, while the other three inputs are memoized
    // providers assigned above.
    this.composerFactoryProvider = DoubleCheck.provider(P2ComposerFactory_Factory.create(batteryStatusProvider, ocrDocumentProcessorProvider, pdfDocumentComposerProvider, pageFileComposerProvider));
    this.ocrComponentsProvider = () -> coreModule.provideDocumentExporter(valdeToProvider.get(), scanSessionProvider.get(), documentStorageProvider.get(), pdfDocumentComposerProvider.get(), preferenceStorageProvider.get(), pageSourceProvider.get(), pageFileProvider.get(), ocrSettingsProvider.get(), binarizerProvider.get());
    this.nfcPassportScannerProvider = DoubleCheck.provider(NfcPassportReaderFactory.create(coreModule));
    this.scannerResultStorageProvider = DoubleCheck.provider(ResultStorageFactory.create(coreModule));
    this.documentResultStorageProvider = DoubleCheck.provider(ResultStorageProvider.create(coreModule));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * LicenseFactory.create, despite its name, is what builds the CombinedDocumentDraftExtractor.
   */
  private CombinedDocumentDraftExtractor combinedDraftExtractor() {
    return LicenseFactory.create(coreModule, documentStorage(), sharedPreferencesProvider.get());
  }

  /**
   * Builds a new selector per call. Because the wrapped providers are memoized, every selector
   * still reaches the same DocumentComposerSelector and P2ComposerFactory.
   */
  private ComposerSelector composerSelector() {
    return ComposerFactory.create(coreModule, valdeToProvider.get(), DoubleCheck.lazy(documentComposerFactoryProvider), DoubleCheck.lazy(composerFactoryProvider));
  }

  /**
   * Each call builds a new combined extractor and a new multiple extractor, then joins them
   * through ScannerFactory.
   */
  private DocumentDraftExtractor documentDraftExtractor() {
    return ScannerFactory.create(coreModule, combinedDraftExtractor(), multipleDraftExtractor());
  }

  private DocumentStoreStrategy documentStorage() {
    return documentStorageProvider.get();
  }

  /**
   * Built from shared preferences alone, as a new extractor on each call.
   */
  private MultipleDocumentsDraftExtractor multipleDraftExtractor() {
    return PreferencesStoreFactory.create(coreModule, sharedPreferencesProvider.get());
  }

  @Override
  public PageStorageSettings getPageStorageSettings() {
    return pageStorageSettingsProvider.get();
  }

  @Override
  public PageStorage getPageStorage() {
    return pageStorageProvider.get();
  }

  /**
   * Calls the module directly, with no Preconditions wrapper, so whatever provideBarcodeScanner
   * returns, null included, reaches the caller. Each call asks again.
   */
  @Override
  public BarcodeScanner barcodeDetector() {
    return coreModule.provideBarcodeScanner(valdeToProvider.get());
  }

  @Override
  public BlobManager getBlobManager() {
    return imageFilterProvider.get();
  }

  /**
   * Bypasses contourDetectorProvider, so each call gets a detector separate from the one held by
   * the page processor.
   */
  @Override
  public ContourDetector contourDetector() {
    return ContourDetectorFactory.provide(coreModule);
  }

  /**
   * Direct module call on the memoized Application, repeated on every request.
   */
  @Override
  public BarcodeImageStorage getPageRepository() {
    return coreModule.provideAppFileStore(applicationProvider.get());
  }

  @Override
  public PageCreator draftPagesRepository() {
    // A new PageCreator adapter per call, always around the one memoized PageProcessor.
    return DraftPagesStoreFactory.create(coreModule, getPageStorageProcessor());
  }

  @Override
  public PageProcessor getPageStorageProcessor() {
    return pageProcessorProvider.get();
  }

  @Override
  public FileStorage getFileIOProcessorHolder() {
    return pageFileProvider.get();
  }

  @Override
  public PageCleaner getPageCleaner() {
    // A new PageCleaner per call, over the shared document storage and page processor.
    return DocumentProcessorFactory.create(coreModule, documentStorage(), getPageStorageProcessor());
  }

  /**
   * Like the other recognizer accessors below, this builds a new recognizer per call over the
   * shared ValdeTo and BlobManager.
   */
  @Override
  public GenericDocumentRecognizer genericDocumentRecognizer() {
    return GenericDocumentRecognizerFactory.create(coreModule, valdeToProvider.get(), imageFilterProvider.get());
  }

  @Override
  public TextRecognizer genericTextRecognizer() {
    return TextRecognizerFactory.create(coreModule, valdeToProvider.get(), imageFilterProvider.get());
  }

  @Override
  public DocumentFeatureProvider getDocumentFeatureProvider() {
    return DocumentFeatureProviderFactory.create(coreModule, valdeToProvider.get(), imageFilterProvider.get());
  }

  @Override
  public CameraUiSettings getCameraUiSettings() {
    // Not memoized: each call runs provideCameraSettings again.
    return CameraSettingsFactory.create(coreModule);
  }

  @Override
  public ImageProcessor imageProcessor() {
    return imageProcessorProvider.get();
  }

  @Override
  public MedCertRecognizer getMedicalCertificateRecognizer() {
    return MedCertRecognizerFactory.create(coreModule, valdeToProvider.get(), imageFilterProvider.get());
  }

  @Override
  public BitmapStorage getImageFileIOProcessor() {
    return pageFileManagerProvider.get();
  }

  @Override
  public PageImageProvider getPageStorageManager() {
    return pageSourceProvider.get();
  }

  @Override
  public LicensePlateScanner licensePlateScanner() {
    return LicensePlateScannerFactory.create(coreModule, valdeToProvider.get(), imageFilterProvider.get());
  }

  @Override
  public BlobLocator getBlobFactory() {
    return processorProvider.get();
  }

  @Override
  public MrzRecognizer mrzScanner() {
    return MrzRecognizerFactory.create(coreModule, valdeToProvider.get(), imageFilterProvider.get());
  }

  @Override
  public MultipleObjectsDetector multipleObjectsDetector() {
    return MultipleObjectsDetectorFactory.create(coreModule, valdeToProvider.get());
  }

  @Override
  public PDFRenderer getPdfRenderer() {
    // Arguments are evaluated left to right, so each call builds a new draft extractor, then a new
    // DocumentProcessor with its own selector and repository, then a new PageCleaner. Context,
    // storage, the PDF composer and ValdeTo are the shared memoized instances.
    return PdfRendererFactory.create(coreModule, contextProvider.get(), documentDraftExtractor(), documentProcessor(), documentStorage(), pdfDocumentComposer(), getPageCleaner(), valdeToProvider.get());
  }

  @Override
  public NfcPassportImageStorage nfcPassportFileStorage() {
    return ApplicationServiceFactory.create(coreModule, applicationProvider.get());
  }

  @Override
  public HealthCardRecognizer getHealthCardRecognizer() {
    return ImageRecognizerFactory.create(coreModule, valdeToProvider.get(), imageFilterProvider.get());
  }

  @Override
  public PageImageProcessor pageProcessor() {
    // Gets a fresh contour detector from provide instead of the memoized provider. The page source
    // and image processor are shared.
    return ContourProcessorFactory.create(coreModule, pageSourceProvider.get(), ContourDetectorFactory.provide(coreModule), imageProcessorProvider.get());
  }

  @Override
  public NfcPassportReader nfcPassportScanner() {
    return nfcPassportScannerProvider.get();
  }

  @Override
  public Application provideApplication() {
    return applicationProvider.get();
  }

  @Override
  public Context provideContext() {
    return contextProvider.get();
  }

  @Override
  public Set<ResultRepository<Object>> resultRepositories() {
    // Each repository is built on its own freshly built set, but both sets hold the same two
    // storages.
    return SetBuilder.<ResultRepository<Object>>newSetBuilder(2).add(scannerResultRepository()).add(batchResultRepository()).build();
  }

  @Override
  public ValdeTo valdeTo() {
    return valdeToProvider.get();
  }

  public DocumentProcessor documentProcessor() {
    // Not an interface override. Each call builds a new processor with a new ComposerSelector and
    // a new document repository.
    return DocumentServiceFactory.create(coreModule, valdeToProvider.get(), documentStorage(), composerSelector(), documentRepository());
  }

  @Override
  public ComponentService componentService() {
    // A new ComponentService per call, built from whatever the registry's getFeatures() returns at
    // that moment; the module graph plays no part.
    return new ComponentService(ComponentRegistry.INSTANCE.getFeatures());
  }

  /**
   * Private, so instances come only from Builder.build, which ensures none of the three modules is
   * null.
   */
  private DaggerSdkComponent(AndroidEnvironment appModuleParam, SdkModule coreModuleParam,
      StorageModule storageModuleParam) {
    this.coreModule = coreModuleParam;
    initialize(appModuleParam, coreModuleParam, storageModuleParam);
  }

  /**
   * Each setter throws NullPointerException at once on a null argument instead of deferring the
   * failure to build().
   */
  public static final class Builder {
    private AndroidEnvironment appModule;

    private SdkModule coreModule;

    private StorageModule storageModule;

    private Builder() {
    }

    public Builder appModule(AndroidEnvironment appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * appModule and storageModule are required; a missing one throws IllegalStateException.
     * coreModule falls back to a new SdkModule. Calling build twice yields two components with
     * separate memoized objects that share the same module instances.
     */
    public GalleroComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AndroidEnvironment.class);
      if (coreModule == null) {
        this.coreModule = new SdkModule();
      }
      Preconditions.checkBuilderRequirement(storageModule, StorageModule.class);
      return new DaggerSdkComponent(appModule, coreModule, storageModule);
    }

    public Builder coreModule(SdkModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }
  }
}
