/*
 * Supplies an ImageProcessor built by SdkModule.provideImageProcessor from a BlobManager. The
 * static create wraps a BlobManager provider into a factory, and the static provide performs the
 * build for a caller holding a BlobManager.
 */
package app.di2;

import app.blobs.BlobManager;
import io.gallero.sdk.process.ImageProcessor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageProcessorFactory implements Factory<ImageProcessor> {
  private final SdkModule module;

  /**
   * Supplies the BlobManager that get resolves on each call, not the ImageProcessor itself.
   */
  private final Provider<BlobManager> imageProcessorSource;

  public ImageProcessorFactory(SdkModule module, Provider<BlobManager> imageProcessorSource) {
    this.module = module;
    this.imageProcessorSource = imageProcessorSource;
  }

  @Override
  public ImageProcessor get() {
    return provide(module, imageProcessorSource.get());
  }

  public static ImageProcessorFactory create(SdkModule module,
      Provider<BlobManager> imageProcessorSource) {
    return new ImageProcessorFactory(module, imageProcessorSource);
  }

  public static ImageProcessor provide(SdkModule instance, BlobManager imageProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageProcessor(imageProvider));
  }
}
