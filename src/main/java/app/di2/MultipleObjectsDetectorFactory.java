/*
 * Supplies a MultipleObjectsDetector by resolving a ValdeTo and handing it to
 * SdkModule.provideMultipleObjectsDetector. get resolves the provider on every call, and the
 * static create builds directly from an instance.
 */
package app.di2;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sap.ValdeTo;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Needs only a ValdeTo, with no BlobManager, unlike the recognizer factories beside it.
 */
public final class MultipleObjectsDetectorFactory implements Factory<MultipleObjectsDetector> {
  private final SdkModule module;

  private final Provider<ValdeTo> valdeToSource;

  public MultipleObjectsDetectorFactory(SdkModule module, Provider<ValdeTo> valdeToSource) {
    this.module = module;
    this.valdeToSource = valdeToSource;
  }

  @Override
  public MultipleObjectsDetector get() {
    return create(module, valdeToSource.get());
  }

  public static MultipleObjectsDetector create(SdkModule instance, ValdeTo valdeTo) {
    // The result is null-checked, so a null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMultipleObjectsDetector(valdeTo));
  }
}
