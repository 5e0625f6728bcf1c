/*
 * Supplies ContourDetector from SdkModule.provideContourDetector, which takes no inputs. Neither
 * get() nor provide caches, so each call yields whatever the module returns, and a null return
 * throws NullPointerException.
 */
package app.di2;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContourDetectorFactory implements Factory<ContourDetector> {
  private final SdkModule module;

  public ContourDetectorFactory(SdkModule module) {
    this.module = module;
  }

  public static ContourDetectorFactory create(SdkModule module) {
    return new ContourDetectorFactory(module);
  }

  public static ContourDetector provide(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContourDetector());
  }

  @Override
  public ContourDetector get() {
    return provide(module);
  }
}
