/*
 * Supplies a LicensePlateScanner by handing a ValdeTo and a BlobManager to
 * SdkModule.provideLicensePlateRecognizer. The static create does the build and the null check,
 * and get only resolves the two providers before calling it.
 */
package app.di2;

import app.blobs.BlobManager;
import io.gallero.sap.ValdeTo;
import licenseplate.LicensePlateScanner;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicensePlateScannerFactory implements Factory<LicensePlateScanner> {
  private final SdkModule module;

  private final Provider<ValdeTo> valdeToSource;

  private final Provider<BlobManager> contextSource;

  public LicensePlateScannerFactory(SdkModule module, Provider<ValdeTo> valdeToSource,
      Provider<BlobManager> contextSource) {
    this.module = module;
    this.valdeToSource = valdeToSource;
    this.contextSource = contextSource;
  }

  public static LicensePlateScanner create(SdkModule module, ValdeTo valdeTo,
      BlobManager context) {
    // A null from the module method ends in NullPointerException instead of a null scanner.
    return Preconditions.checkNotNullFromProvides(module.provideLicensePlateRecognizer(valdeTo, context));
  }

  /**
   * ValdeTo is resolved first, then BlobManager, on every call.
   */
  @Override
  public LicensePlateScanner get() {
    return create(module, valdeToSource.get(), contextSource.get());
  }
}
