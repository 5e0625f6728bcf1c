/*
 * Supplies the BlobManager through SdkModule.provideBlobManager, combining blob file storage, the
 * AssetManager and the BlobLocator. create only builds the factory;
 * provideDocumentDetectionSettings calls the module and rejects null with NullPointerException;
 * get() resolves the three providers in field order and delegates. DaggerSdkComponent memoizes
 * this factory as imageFilterProvider and passes that single BlobManager to ImageProcessorFactory
 * and to every recognizer accessor.
 */
package app.di2;

import android.content.res.AssetManager;

import app.blobs.strategy.BlobFileStorage;
import app.blobs.BlobManager;
import app.blobs.BlobLocator;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageFilterFactory implements Factory<BlobManager> {
  private final SdkModule module;

  private final Provider<BlobFileStorage> preferenceStorageProvider;

  private final Provider<AssetManager> assetManagerProvider;

  /**
   * Despite its name, this supplies the BlobLocator, which the component assigns before it creates
   * this factory.
   */
  private final Provider<BlobLocator> processorProvider;

  public ImageFilterFactory(SdkModule module,
      Provider<BlobFileStorage> preferenceStorageProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<BlobLocator> processorProvider) {
    this.module = module;
    this.preferenceStorageProvider = preferenceStorageProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.processorProvider = processorProvider;
  }

  public static ImageFilterFactory create(SdkModule module,
      Provider<BlobFileStorage> preferenceStorageProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<BlobLocator> processorProvider) {
    return new ImageFilterFactory(module, preferenceStorageProvider, assetManagerProvider, processorProvider);
  }

  public static BlobManager provideDocumentDetectionSettings(
      SdkModule instance, BlobFileStorage preferenceStorage, AssetManager assetManager,
      BlobLocator imageFilterSettings) {
    return Preconditions.checkNotNullFromProvides(instance.provideBlobManager(preferenceStorage, assetManager, imageFilterSettings));
  }

  @Override
  public BlobManager get() {
    return provideDocumentDetectionSettings(module, preferenceStorageProvider.get(), assetManagerProvider.get(), processorProvider.get());
  }
}
