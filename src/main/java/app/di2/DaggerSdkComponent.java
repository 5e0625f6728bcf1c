package app.di2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import app.barcode.BarcodeDetector;
import app.blobs.BlobsStorage;
import app.blobs.strategy.BarcodeImageStorage;
import app.blobs.strategy.BlobStoreStrategy;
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
import app.pdf2.DocumentComposerFactory;
import app.pdf2.PageFileComposer;
import app.pdf2.PdfDocumentComposer;
import binarization.BinarizationSettings;
import binarization.BinarizationSettingsFactory;
import cleanup.PageCleaner;
import device.battery.BatteryStatus;
import device.battery.BatteryStatusFactory;
import documentfeature.DocumentFeatureProvider;
import drafts.CombinedDraftExtractor;
import drafts.DocumentDraftExtractor;
import drafts.MultipleDraftExtractor;
import file.storage.BitmapStorage;
import file.storage.FileStorage;
import function.DocumentProcessor;
import function.PageImageProcessor;
import function.ThrowingConsumer;
import genericdocument.GenericDocumentRecognizer;
import healthcard.HealthCardRecognizer;
import imagefilter.ImageFilterSettings;
import imagefilter.ImageFilterSettingsProvider;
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
import brariren.BrariRenRecognizer;
import ocr.OcrComponents;
import ocr.OcrSettings;
import ocr.ScanSession;
import ocr2.OcrDocumentProcessor;
import alrolio.AlroLioReader;
import javax.inject.Provider;
import scanner.mrz.MrzRecognizer;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Set;

/**
 * Object graph behind SdkComponent. initialize builds every provider once. Accessors then either
 * read one of those providers or call a factory's static method directly, which runs the module
 * method again on each call.
 */
public final class DaggerSdkComponent implements SdkComponent {
  private Provider<ScanSession.Binarizer> binarizerProvider;

  private Provider<ScanSession> scanSessionProvider;

  private Provider<OcrSettings> ocrSettingsProvider;

  private Provider<OcrDocumentProcessor> ocrDocumentProcessorProvider;

  private Provider<P2ComposerFactory> composerFactoryProvider;

  private Provider<OcrComponents> ocrComponentsProvider;

  private Provider<AlroLioReader> alroLioScannerProvider;

  private Provider<ResultStorage<Object>> scannerResultStorageProvider;

  private Provider<ResultStorage<Object>> documentResultStorageProvider;

  private Provider<Application> applicationProvider;

  private Provider<ValdeTo> valdeToProvider;

  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<DocumentStoreStrategy> documentStorageProvider;

  private Provider<ContourDetector> contourDetectorProvider;

  private Provider<PageStorageSettings> pageStorageSettingsProvider;

  private Provider<PageStorage> pageStorageProvider;

  private Provider<DraftPageStorage> draftPageStorageProvider;

  private Provider<BlobStoreStrategy> preferenceStorageProvider;

  private Provider<AssetManager> assetManagerProvider;

  private Provider<BlobsStorage> settingsStoreProvider;

  private Provider<ImageFilterSettingsProvider> processorProvider;

  private Provider<ImageFilterSettings> imageFilterProvider;

  private Provider<ImageProcessor> imageProcessorProvider;

  private Provider<FileStorage> pageFileProvider;

  private Provider<BitmapStorage> pageFileManagerProvider;

  private Provider<PageProcessor> pageProcessorProvider;

  private Provider<PageImageProvider> pageSourceProvider;

  private Provider<ComposerCache> composerCacheProvider;

  private Provider<PdfDocumentComposer> pdfDocumentComposerProvider;

  private Provider<PageFileComposer> pageFileComposerProvider;

  private Provider<DocumentComposerFactory> documentComposerFactoryProvider;

  private Provider<BatteryStatus> batteryStatusProvider;

  private Provider<BinarizationSettings> binarizationSettingsProvider;

  /**
   * Set in the constructor before initialize runs, because the private helper methods below read
   * this field rather than the constructor parameter.
   */
  private final SdkModule coreModule;

  private ThrowingConsumer<Document> documentRepository() {
    return DocumentRepositoryFactory.create(coreModule, documentStorage());
  }

  private ResultRepository<Object> scannerResultRepository() {
    return ResultRepositoryFactory.provide(coreModule, resultStorages());
  }

  /**
   * Built from the same two storages as scannerResultRepository, but through
   * ResultRepositoryProvider instead of ResultRepositoryFactory.
   */
  private ResultRepository<Object> batchResultRepository() {
    return ResultRepositoryProvider.provide(coreModule, resultStorages());
  }

  /**
   * Both storages come from DoubleCheck-wrapped providers, and the set is sized for exactly these
   * two entries.
   */
  private Set<ResultStorage<Object>> resultStorages() {
    return SetBuilder.<ResultStorage<Object>>newSetBuilder(2).add(scannerResultStorageProvider.get()).add(documentResultStorageProvider.get()).build();
  }

  private PdfDocumentComposer pdfDocumentComposer() {
    return PdfDocumentComposerFactory.provide(coreModule, documentStorage(), pageSourceProvider.get(), composerCache(), pageFileProvider.get());
  }

  private BlobStoreStrategy preferenceStorage() {
    return PreferenceStorageFactory.providePreferenceStorage(coreModule, applicationProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Order matters. Each factory stores the provider references it is given when it is constructed,
   * so a provider must be assigned before any line that passes it on. Moving a line above one of
   * its inputs leaves the dependent factory holding null, and that only fails on its first get().
   */
  private void initialize(final AppModule appModule,
      final SdkModule coreModule, final StorageModule storageModule) {
    // Wrapped in DoubleCheck.provider. The bare factories in this method, such as the storage and
    // contour detector ones, call their module method on every get().
    this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(appModule));
    this.valdeToProvider = DoubleCheck.provider(ValdeToFactory.create(coreModule, applicationProvider));
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModule));
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appModule));
    // Not wrapped, so each get() calls provideDocumentStorage again. The documentStorage() helper
    // does the same outside the provider graph.
    this.documentStorageProvider = StorageFactory.create(coreModule, contextProvider, sharedPreferencesProvider);
    this.contourDetectorProvider = ContourDetectorFactory.create(coreModule);
    this.pageStorageSettingsProvider = DoubleCheck.provider(ModuleFactory.create(storageModule));
    this.pageStorageProvider = DoubleCheck.provider(DocumentStoreFactory.create(storageModule, pageStorageSettingsProvider));
    this.draftPageStorageProvider = DoubleCheck.provider(DraftPageStorageFactory.create(storageModule, pageStorageSettingsProvider));
    this.preferenceStorageProvider = PreferenceStorageFactory.create(coreModule, applicationProvider, sharedPreferencesProvider);
    this.assetManagerProvider = DoubleCheck.provider(AssetManagerFactory.create(appModule));
    this.settingsStoreProvider = SettingsStoreFactory.create(coreModule, sharedPreferencesProvider);
    // Must be assigned before imageFilterProvider, which captures processorProvider on the next
    // line.
    this.processorProvider = ProcessorFactory.create(coreModule, preferenceStorageProvider, settingsStoreProvider, assetManagerProvider);
    this.imageFilterProvider = ImageFilterFactory.create(coreModule, preferenceStorageProvider, assetManagerProvider, processorProvider);
    this.imageProcessorProvider = DoubleCheck.provider(ImageProcessorFactory.create(coreModule, imageFilterProvider));
    this.pageFileProvider = DoubleCheck.provider(FileStorageFactory.create(storageModule));
    this.pageFileManagerProvider = DoubleCheck.provider(BitmapStorageFactory.create(storageModule, pageFileProvider));
    // All seven inputs are assigned above. pageSourceProvider depends on this one, and
    // pageRepository() builds the same object by hand.
    this.pageProcessorProvider = ContourScannerFactory.create(coreModule, contourDetectorProvider, pageStorageProvider, draftPageStorageProvider, pageStorageSettingsProvider, imageProcessorProvider, pageFileManagerProvider);
    this.pageSourceProvider = DoubleCheck.provider(PageSourceFactory.create(storageModule, pageProcessorProvider, pageStorageProvider, pageFileProvider));
    this.composerCacheProvider = ContextServiceFactory.create(coreModule, contextProvider);
    this.pdfDocumentComposerProvider = PdfDocumentComposerFactory.create(coreModule, documentStorageProvider, pageSourceProvider, composerCacheProvider, pageFileProvider);
    this.pageFileComposerProvider = ScanPipelineFactory.create(coreModule, documentStorageProvider, pageSourceProvider);
    this.documentComposerFactoryProvider = RendererFactory.create(coreModule, pdfDocumentComposerProvider, pageFileComposerProvider);
    this.batteryStatusProvider = BatteryStatusFactory.create(contextProvider);
    this.binarizationSettingsProvider = BinarizationSettingsFactory.create(imageProcessorProvider);
    this.binarizerProvider = BitmapBinarizerFactory.create(coreModule, binarizationSettingsProvider);
    // Needs binarizerProvider, composerCacheProvider and pageFileProvider, so it has to follow all
    // three.
    this.scanSessionProvider = ScanCoordinatorFactory.create(coreModule, documentStorageProvider, preferenceStorageProvider, pageSourceProvider, binarizerProvider, pageFileProvider, composerCacheProvider);
    this.ocrSettingsProvider = DoubleCheck.provider(OcrSettingsFactory.create(coreModule));
    this.ocrDocumentProcessorProvider = OcrDocumentProcessorFactory.create(coreModule, imageFilterProvider, scanSessionProvider, pdfDocumentComposerProvider, valdeToProvider, ocrSettingsProvider);
    // Draws on the OCR processor and both plain composers. composerSelector() reaches it only
    // through a Lazy wrapper.
    this.composerFactoryProvider = P2ComposerFactory_Factory.create(batteryStatusProvider, ocrDocumentProcessorProvider, pdfDocumentComposerProvider, pageFileComposerProvider);
    this.ocrComponentsProvider = OcrComponentsFactory.create(coreModule, valdeToProvider, scanSessionProvider, documentStorageProvider, pdfDocumentComposerProvider, preferenceStorageProvider, pageSourceProvider, pageFileProvider, ocrSettingsProvider, binarizerProvider);
    this.alroLioScannerProvider = DoubleCheck.provider(AlroLioReaderFactory.create(coreModule));
    this.scannerResultStorageProvider = DoubleCheck.provider(ResultStorageFactory.create(coreModule));
    this.documentResultStorageProvider = DoubleCheck.provider(ResultStorageProvider.create(coreModule));
  }

  private BlobsStorage blobsStorage() {
    return SettingsStoreFactory.provide(coreModule, sharedPreferencesProvider.get());
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * LicenseFactory.create, despite its name, is what builds the CombinedDraftExtractor.
   */
  private CombinedDraftExtractor combinedDraftExtractor() {
    return LicenseFactory.create(coreModule, documentStorage(), sharedPreferencesProvider.get());
  }

  private ComposerCache composerCache() {
    return ContextServiceFactory.provide(coreModule, contextProvider.get());
  }

  /**
   * Both composer factories are handed over as Lazy wrappers rather than built objects. Whether
   * and when they are built is left to the selector.
   */
  private ComposerSelector composerSelector() {
    return ComposerFactory.create(coreModule, valdeToProvider.get(), DoubleCheck.lazy(documentComposerFactoryProvider), DoubleCheck.lazy(composerFactoryProvider));
  }

  private DocumentDraftExtractor documentDraftExtractor() {
    return ScannerFactory.create(coreModule, combinedDraftExtractor(), multipleDraftExtractor());
  }

  private DocumentStoreStrategy documentStorage() {
    return StorageFactory.provideDocumentStorage(coreModule, contextProvider.get(), sharedPreferencesProvider.get());
  }

  private MultipleDraftExtractor multipleDraftExtractor() {
    return PreferencesStoreFactory.provide(coreModule, sharedPreferencesProvider.get());
  }

  @Override
  public PageStorageSettings pageStorageSettings() {
    return pageStorageSettingsProvider.get();
  }

  @Override
  public PageStorage pageStorage() {
    return pageStorageProvider.get();
  }

  @Override
  public BarcodeDetector barcodeDetector() {
    return BarcodeScannerFactory.provide(coreModule, valdeToProvider.get());
  }

  @Override
  public ImageFilterSettings imageFilterSettings() {
    // Each call reaches providePreferenceStorage twice, once here and once inside
    // imageFilterSettingsProvider(). It reaches blobsStorage() once.
    return ImageFilterFactory.provideDocumentDetectionSettings(coreModule, preferenceStorage(), assetManagerProvider.get(), imageFilterSettingsProvider());
  }

  @Override
  public ContourDetector contourDetector() {
    return ContourDetectorFactory.provide(coreModule);
  }

  @Override
  public BarcodeImageStorage barcodeImageStorage() {
    return BarcodeImageStorageFactory.provide(coreModule, applicationProvider.get());
  }

  @Override
  public PageCreator draftPagesRepository() {
    // Runs pageRepository() and all of its module calls again on every call.
    return DraftPagesStoreFactory.create(coreModule, pageRepository());
  }

  @Override
  public PageProcessor pageRepository() {
    // Calls ContourDetectorFactory.provide directly instead of going through
    // contourDetectorProvider, so the module is asked for a detector on every call. The other five
    // inputs come from wrapped providers.
    SdkModule module = coreModule;
    return ContourScannerFactory.provide(module, ContourDetectorFactory.provide(module), pageStorageProvider.get(), draftPageStorageProvider.get(), pageStorageSettingsProvider.get(), imageProcessorProvider.get(), pageFileManagerProvider.get());
  }

  @Override
  public FileStorage fileStorage() {
    return pageFileProvider.get();
  }

  @Override
  public PageCleaner pageCleaner() {
    // Also runs documentStorage() and pageRepository() afresh on each call.
    return DocumentProcessorFactory.create(coreModule, documentStorage(), pageRepository());
  }

  @Override
  public GenericDocumentRecognizer genericDocumentRecognizer() {
    return GenericDocumentRecognizerFactory.create(coreModule, valdeToProvider.get(), imageFilterSettings());
  }

  @Override
  public TextRecognizer genericTextRecognizer() {
    return TextRecognizerFactory.provide(coreModule, valdeToProvider.get(), imageFilterSettings());
  }

  @Override
  public DocumentFeatureProvider documentFeatureProvider() {
    return DocumentFeatureProviderFactory.provide(coreModule, valdeToProvider.get(), imageFilterSettings());
  }

  @Override
  public CameraUiSettings cameraUiSettings() {
    return CameraSettingsFactory.create(coreModule);
  }

  @Override
  public ImageProcessor imageProcessor() {
    return imageProcessorProvider.get();
  }

  @Override
  public BrariRenRecognizer brariRenRecognizer() {
    return BrariRenRecognizerFactory.provide(coreModule, valdeToProvider.get(), imageFilterSettings());
  }

  @Override
  public BitmapStorage bitmapStorage() {
    return pageFileManagerProvider.get();
  }

  @Override
  public PageImageProvider pageImageProvider() {
    return pageSourceProvider.get();
  }

  @Override
  public LicensePlateScanner licensePlateScanner() {
    return LicensePlateScannerFactory.provide(coreModule, valdeToProvider.get(), imageFilterSettings());
  }

  @Override
  public ImageFilterSettingsProvider imageFilterSettingsProvider() {
    return ProcessorFactory.provide(coreModule, preferenceStorage(), blobsStorage(), assetManagerProvider.get());
  }

  @Override
  public MrzRecognizer mrzScanner() {
    return MrzScannerFactory.provide(coreModule, valdeToProvider.get(), imageFilterSettings());
  }

  @Override
  public MultipleObjectsDetector multipleObjectsDetector() {
    return MultipleObjectsDetectorFactory.provide(coreModule, valdeToProvider.get());
  }

  @Override
  public PDFRenderer pdfRenderer() {
    // One call runs provideDocumentStorage six times. That is once directly, once each via
    // pdfDocumentComposer(), pageCleaner() and combinedDraftExtractor(), and twice inside
    // documentProcessor(). Whether these share an object is decided by SdkModule.
    return PdfRendererFactory.create(coreModule, contextProvider.get(), documentDraftExtractor(), documentProcessor(), documentStorage(), pdfDocumentComposer(), pageCleaner(), valdeToProvider.get());
  }

  @Override
  public NfcPassportImageStorage nfcPassportFileStorage() {
    return NfcPassportFileStorageFactory.provide(coreModule, applicationProvider.get());
  }

  @Override
  public HealthCardRecognizer healthCardRecognizer() {
    return ImageRecognizerFactory.create(coreModule, valdeToProvider.get(), imageFilterSettings());
  }

  @Override
  public PageImageProcessor pageProcessor() {
    return ContourProcessorFactory.provide(coreModule, pageSourceProvider.get(), ContourDetectorFactory.provide(coreModule), imageProcessorProvider.get());
  }

  @Override
  public AlroLioReader alroLioScanner() {
    return alroLioScannerProvider.get();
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
    // Both repositories are built on this call, and each gets its own two-element set from
    // resultStorages().
    return SetBuilder.<ResultRepository<Object>>newSetBuilder(2).add(scannerResultRepository()).add(batchResultRepository()).build();
  }

  @Override
  public ValdeTo valdeTo() {
    return valdeToProvider.get();
  }

  public DocumentProcessor documentProcessor() {
    return DocumentServiceFactory.create(coreModule, valdeToProvider.get(), documentStorage(), composerSelector(), documentRepository());
  }

  /**
   * Only Builder.build() creates instances.
   */
  private DaggerSdkComponent(AppModule appModuleParam, SdkModule coreModuleParam,
      StorageModule storageModuleParam) {
    this.coreModule = coreModuleParam;
    initialize(appModuleParam, coreModuleParam, storageModuleParam);
  }

  /**
   * appModule and storageModule are required. coreModule is optional, and a later call to any
   * setter replaces the earlier value.
   */
  public static final class Builder {
    private AppModule appModule;

    private SdkModule coreModule;

    private StorageModule storageModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Null is refused here, so build() only reports a module that was never set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public SdkComponent build() {
      // build() stops here when appModule was never set. The same check follows for storageModule.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // A default SdkModule is used when none was supplied.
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
