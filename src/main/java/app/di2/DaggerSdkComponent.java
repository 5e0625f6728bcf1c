package app.di2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import app.barcode.BarcodeScanner2;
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
import brariren.BrariRenRecognizer;
import alrolio.AlroLioReader;
import cleanup.PageCleaner;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import device.battery.BatteryStatus;
import draft.DocumentDraftExtractor;
import file.storage.BitmapStorage;
import file.storage.FileStorage;
import function.DocumentProcessor;
import function.PageImageProcessor;
import genericdocument.GenericDocumentRecognizer;
import healthcard.HealthCardRecognizer;
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sap.ValdeTo;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.process.PDFRenderer;
import io.gallero.sdk.process.compose.P2ComposerFactory;
import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;
import java.util.LinkedHashSet;
import java.util.Set;
import javax.inject.Provider;
import licenseplate.LicensePlateScanner;
import ocr.OcrPdfRenderer;
import ocr.OcrSettings;
import ocr2.OcrDocumentProcessor;
import payform.DocumentFeatureProvider;
import scanner.mrz.MrzRecognizer;
import service.ComponentService;

/**
 * The SDK's object graph, written by hand from SdkModule, StorageModule and AndroidEnvironment.
 * Objects that hold state or files (licence, storages, processors, blob access, result storages)
 * are built once per component; recognizers and detectors are built on every call, as their
 * module methods pick the engine or the licence-only fallback from the licence at that time.
 */
public final class DaggerSdkComponent implements GalleroComponent {

  private final SdkModule coreModule;
  private final StorageModule storageModule;

  private final Provider<Application> applicationProvider;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<AssetManager> assetManagerProvider;
  private final Provider<ValdeTo> valdeToProvider;
  private final Provider<PageStorageSettings> pageStorageSettingsProvider;
  private final Provider<PageStorage> pageStorageProvider;
  private final Provider<DraftPageStorage> draftPageStorageProvider;
  private final Provider<FileStorage> fileStorageProvider;
  private final Provider<BitmapStorage> bitmapStorageProvider;
  private final Provider<BlobFileStorage> blobFileStorageProvider;
  private final Provider<BlobsStorage> blobsStorageProvider;
  private final Provider<BlobLocator> blobLocatorProvider;
  private final Provider<BlobManager> blobManagerProvider;
  private final Provider<ImageProcessor> imageProcessorProvider;
  private final Provider<PageProcessor> pageProcessorProvider;
  private final Provider<PageImageProvider> pageImageProviderProvider;
  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;
  private final Provider<ComposerCache> composerCacheProvider;
  private final Provider<PdfDocumentComposer> pdfDocumentComposerProvider;
  private final Provider<PageFileComposer> pageFileComposerProvider;
  private final Provider<DocumentComposerSelector> documentComposerSelectorProvider;
  private final Provider<OcrSettings> ocrSettingsProvider;
  private final Provider<OcrPdfRenderer.BitmapBinarizer> bitmapBinarizerProvider;
  private final Provider<OcrPdfRenderer> ocrPdfRendererProvider;
  private final Provider<OcrDocumentProcessor> ocrDocumentProcessorProvider;
  private final Provider<P2ComposerFactory> p2ComposerFactoryProvider;
  private final Provider<PageCleaner> pageCleanerProvider;
  private final Provider<ResultStorage<Object>> genericDocumentStorageProvider;
  private final Provider<ResultStorage<Object>> pelvoVioStorageProvider;
  private final Provider<PDFRenderer> pdfRendererProvider;
  private final Provider<AlroLioReader> alroLioReaderProvider;

  private DaggerSdkComponent(AndroidEnvironment appModule, SdkModule coreModule, StorageModule storageModule) {
    this.coreModule = coreModule;
    this.storageModule = storageModule;
    applicationProvider = appModule::getApplication;
    contextProvider = appModule::getContext;
    sharedPreferencesProvider = appModule::getSharedPreferences;
    assetManagerProvider = appModule::getAssets;
    valdeToProvider = DoubleCheck.provider(() -> coreModule.provideValdeTo(applicationProvider.get()));
    pageStorageSettingsProvider = DoubleCheck.provider(storageModule::getPageStorageSettings);
    pageStorageProvider = DoubleCheck.provider(() -> storageModule.createPageRepository(pageStorageSettingsProvider.get()));
    draftPageStorageProvider = DoubleCheck.provider(() -> storageModule.createPageStorage(pageStorageSettingsProvider.get()));
    fileStorageProvider = DoubleCheck.provider(storageModule::createFileIOProcessor);
    bitmapStorageProvider = DoubleCheck.provider(() -> storageModule.wrapFileIOProcessor(fileStorageProvider.get()));
    blobFileStorageProvider = DoubleCheck.provider(
        () -> coreModule.provideBlobStoreStrategy(applicationProvider.get(), sharedPreferencesProvider.get()));
    blobsStorageProvider = DoubleCheck.provider(() -> coreModule.provideBlobsStorage(sharedPreferencesProvider.get()));
    blobLocatorProvider = DoubleCheck.provider(() -> coreModule.provideBlobFactory(
        blobFileStorageProvider.get(), blobsStorageProvider.get(), assetManagerProvider.get()));
    blobManagerProvider = DoubleCheck.provider(() -> coreModule.provideBlobManager(
        blobFileStorageProvider.get(), assetManagerProvider.get(), blobLocatorProvider.get()));
    imageProcessorProvider = DoubleCheck.provider(() -> coreModule.provideImageProcessor(blobManagerProvider.get()));
    pageProcessorProvider = DoubleCheck.provider(() -> coreModule.providePageStorageProcessor(
        coreModule.provideContourDetector(), pageStorageProvider.get(), draftPageStorageProvider.get(),
        pageStorageSettingsProvider.get(), imageProcessorProvider.get(), bitmapStorageProvider.get()));
    pageImageProviderProvider = DoubleCheck.provider(() -> storageModule.createPageStorageManager(
        pageProcessorProvider.get(), pageStorageProvider.get(), fileStorageProvider.get()));
    documentStoreStrategyProvider = DoubleCheck.provider(
        () -> coreModule.provideDocumentStoreStrategy(contextProvider.get(), sharedPreferencesProvider.get()));
    composerCacheProvider = DoubleCheck.provider(() -> coreModule.provideComposerCache(contextProvider.get()));
    pdfDocumentComposerProvider = DoubleCheck.provider(() -> coreModule.provideSimpleComposer(
        documentStoreStrategyProvider.get(), pageImageProviderProvider.get(), composerCacheProvider.get(),
        fileStorageProvider.get()));
    pageFileComposerProvider = DoubleCheck.provider(() -> coreModule.provideJpegComposer(
        documentStoreStrategyProvider.get(), pageImageProviderProvider.get()));
    documentComposerSelectorProvider = DoubleCheck.provider(() -> coreModule.provideCompositeComposer(
        pdfDocumentComposerProvider.get(), pageFileComposerProvider.get()));
    ocrSettingsProvider = DoubleCheck.provider(coreModule::provideOcrSettings);
    bitmapBinarizerProvider = DoubleCheck.provider(() -> coreModule.provideBitmapBinarizer(
        new PlatformBitmapBinarizer(imageProcessorProvider.get())));
    ocrPdfRendererProvider = DoubleCheck.provider(() -> coreModule.providePdfRenderer(
        documentStoreStrategyProvider.get(), blobFileStorageProvider.get(), pageImageProviderProvider.get(),
        bitmapBinarizerProvider.get(), fileStorageProvider.get(), composerCacheProvider.get()));
    ocrDocumentProcessorProvider = DoubleCheck.provider(() -> coreModule.provideOcrPipeline(
        blobManagerProvider.get(), ocrPdfRendererProvider.get(), pdfDocumentComposerProvider.get(),
        valdeToProvider.get(), ocrSettingsProvider.get()));
    p2ComposerFactoryProvider = DoubleCheck.provider(() -> new P2ComposerFactory(
        new BatteryStatus(contextProvider.get()), ocrDocumentProcessorProvider.get(),
        pdfDocumentComposerProvider.get(), pageFileComposerProvider.get()));
    pageCleanerProvider = DoubleCheck.provider(() -> coreModule.provideCleaner(
        documentStoreStrategyProvider.get(), pageProcessorProvider.get()));
    genericDocumentStorageProvider = DoubleCheck.provider(coreModule::provideGenericDocumentStorage);
    pelvoVioStorageProvider = DoubleCheck.provider(coreModule::providePelvoVioStorage);
    pdfRendererProvider = DoubleCheck.provider(() -> coreModule.provideGalleroPdfRenderer(
        contextProvider.get(), documentDraftExtractor(), documentProcessor(), documentStoreStrategyProvider.get(),
        pdfDocumentComposerProvider.get(), pageCleanerProvider.get(), valdeToProvider.get()));
    alroLioReaderProvider = DoubleCheck.provider(coreModule::provideDefaultComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private DocumentDraftExtractor documentDraftExtractor() {
    return coreModule.provideDocumentDraftExtractor(
        coreModule.provideCombinedDraftExtractor(documentStoreStrategyProvider.get(), sharedPreferencesProvider.get()),
        coreModule.provideMultipleDraftExtractor(sharedPreferencesProvider.get()));
  }

  private ComposerSelector composerSelector() {
    return coreModule.provideComposerFactory(valdeToProvider.get(), documentComposerSelectorProvider,
        p2ComposerFactoryProvider);
  }

  /** The document processor behind the PDF renderer. */
  public DocumentProcessor documentProcessor() {
    return coreModule.provideDocumentProcessor(valdeToProvider.get(), documentStoreStrategyProvider.get(),
        composerSelector(), coreModule.provideDocumentProcessorMonitor(documentStoreStrategyProvider.get()));
  }

  private Set<ResultStorage<Object>> resultStorages() {
    Set<ResultStorage<Object>> storages = new LinkedHashSet<>(2);
    storages.add(genericDocumentStorageProvider.get());
    storages.add(pelvoVioStorageProvider.get());
    return storages;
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
  public BarcodeScanner2 barcodeDetector() {
    return coreModule.provideBarcodeScanner(valdeToProvider.get());
  }

  @Override
  public ContourDetector contourDetector() {
    return coreModule.provideContourDetector();
  }

  @Override
  public ImageProcessor imageProcessor() {
    return imageProcessorProvider.get();
  }

  @Override
  public PDFRenderer getPdfRenderer() {
    return pdfRendererProvider.get();
  }

  @Override
  public FileStorage getFileIOProcessorHolder() {
    return fileStorageProvider.get();
  }

  @Override
  public GenericDocumentRecognizer genericDocumentRecognizer() {
    return coreModule.provideIdCardRecognizer(valdeToProvider.get(), blobManagerProvider.get());
  }

  @Override
  public TextRecognizer genericTextRecognizer() {
    return coreModule.provideTextLineRecognizer(valdeToProvider.get(), blobManagerProvider.get());
  }

  @Override
  public MrzRecognizer mrzScanner() {
    return coreModule.provideMrzRecognizer(valdeToProvider.get(), blobManagerProvider.get());
  }

  @Override
  public ValdeTo valdeTo() {
    return valdeToProvider.get();
  }

  @Override
  public CameraUiSettings getCameraUiSettings() {
    return coreModule.provideCameraSettings();
  }

  @Override
  public PageProcessor getPageProcessorSettings() {
    return pageProcessorProvider.get();
  }

  @Override
  public BarcodeImageStorage getPageRepository() {
    return coreModule.provideAppFileStore(applicationProvider.get());
  }

  @Override
  public PageCreator draftPagesRepository() {
    return coreModule.provideStorageProcessorAdapter(pageProcessorProvider.get());
  }

  @Override
  public BlobManager getDetectionSettings() {
    return blobManagerProvider.get();
  }

  @Override
  public MultipleObjectsDetector multipleObjectsDetector() {
    return coreModule.provideMultipleObjectsDetector(valdeToProvider.get());
  }

  @Override
  public PageCleaner getFrameProcessor() {
    return pageCleanerProvider.get();
  }

  @Override
  public BitmapStorage getFileIOProcessorSettings() {
    return bitmapStorageProvider.get();
  }

  @Override
  public AlroLioReader alroLioScanner() {
    return alroLioReaderProvider.get();
  }

  @Override
  public NfcPassportImageStorage nfcPassportFileStorage() {
    return coreModule.provideLocalFileStore(applicationProvider.get());
  }

  @Override
  public BrariRenRecognizer getBlurDetector() {
    return coreModule.providePelvoVioRecognizer(valdeToProvider.get(), blobManagerProvider.get());
  }

  @Override
  public HealthCardRecognizer getTextRecognizer() {
    return coreModule.provideHealthCardRecognizer(valdeToProvider.get(), blobManagerProvider.get());
  }

  @Override
  public PageImageProcessor pageProcessor() {
    return coreModule.providePageProcessor(pageImageProviderProvider.get(), coreModule.provideContourDetector(),
        imageProcessorProvider.get());
  }

  @Override
  public DocumentFeatureProvider getImageHandler() {
    return coreModule.providePayformRecognizer(valdeToProvider.get(), blobManagerProvider.get());
  }

  @Override
  public LicensePlateScanner licensePlateScanner() {
    return coreModule.provideLicensePlateRecognizer(valdeToProvider.get(), blobManagerProvider.get());
  }

  @Override
  public Set<ResultRepository<Object>> resultRepositories() {
    Set<ResultRepository<Object>> repositories = new LinkedHashSet<>(2);
    repositories.add(coreModule.provideGenericDocumentRepository(resultStorages()));
    repositories.add(coreModule.providePelvoVioRepository(resultStorages()));
    return repositories;
  }

  @Override
  public BlobLocator getBarcodeSettings() {
    return blobLocatorProvider.get();
  }

  @Override
  public PageStorage getPageStorage() {
    return pageStorageProvider.get();
  }

  @Override
  public PageStorageSettings getPageStorageSettings() {
    return pageStorageSettingsProvider.get();
  }

  @Override
  public PageImageProvider getPageStorageManager() {
    return pageImageProviderProvider.get();
  }

  @Override
  public ComponentService componentService() {
    return new ComponentService(ComponentRegistry.INSTANCE.getFeatures());
  }

  /**
   * appModule and storageModule are required; a default SdkModule is used when none is set.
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

    public Builder coreModule(SdkModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public GalleroComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AndroidEnvironment.class);
      if (coreModule == null) {
        this.coreModule = new SdkModule();
      }
      Preconditions.checkBuilderRequirement(storageModule, StorageModule.class);
      return new DaggerSdkComponent(appModule, coreModule, storageModule);
    }
  }
}
