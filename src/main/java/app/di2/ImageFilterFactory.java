package app.di2;

import android.content.res.AssetManager;

import app.blobs.strategy.BlobStoreStrategy;
import imagefilter.ImageFilterSettings;
import imagefilter.ImageFilterSettingsProvider;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get() reads all three providers on every call, so each result is built from the current
 * preference storage, asset manager and filter-settings provider.
 */
public final class ImageFilterFactory implements Factory<ImageFilterSettings> {
  private final SdkModule module;

  private final Provider<BlobStoreStrategy> preferenceStorageProvider;

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<ImageFilterSettingsProvider> processorProvider;

  public ImageFilterFactory(SdkModule module,
      Provider<BlobStoreStrategy> preferenceStorageProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<ImageFilterSettingsProvider> processorProvider) {
    this.module = module;
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.processorProvider = processorProvider;
  }

  public static ImageFilterFactory create(SdkModule module,
      Provider<BlobStoreStrategy> preferenceStorageProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<ImageFilterSettingsProvider> processorProvider) {
    return new ImageFilterFactory(module, preferenceStorageProvider, assetManagerProvider, processorProvider);
  }

  /**
   * The component's imageFilterSettings() also calls this directly. A null from
   * provideDocumentDetectionSettings is refused rather than returned.
   */
  public static ImageFilterSettings provideDocumentDetectionSettings(
      SdkModule instance, BlobStoreStrategy preferenceStorage, AssetManager assetManager,
      ImageFilterSettingsProvider imageFilterSettings) {
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentDetectionSettings(preferenceStorage, assetManager, imageFilterSettings));
  }

  @Override
  public ImageFilterSettings get() {
    return provideDocumentDetectionSettings(module, preferenceStorageProvider.get(), assetManagerProvider.get(), processorProvider.get());
  }
}
