package app.di2;

import app.blobs.BlobManager;
import io.gallero.sap.ValdeTo;
import licenseplate.LicensePlateScanner;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicensePlateScannerFactory implements Factory<LicensePlateScanner> {
  private SdkModule module;

  private Provider<ValdeTo> valdeToSource;

  private Provider<BlobManager> contextSource;

  /**
   * Built through provideLicensePlateRecognizer. A null recognizer throws NullPointerException.
   */
  public static LicensePlateScanner create(SdkModule module, ValdeTo valdeTo,
      BlobManager context) {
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
