/*
 * Supplies an NfcPassportImageStorage by reading the Application from its provider and handing it
 * to SdkModule.provideLocalFileStore; create does the same for a caller that already holds an
 * Application.
 */
package app.di2;

import android.app.Application;
import app.blobs.strategy.NfcPassportImageStorage;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationServiceFactory implements Factory<NfcPassportImageStorage> {
  private final SdkModule module;

  private final Provider<Application> applicationSource;

  public ApplicationServiceFactory(SdkModule module, Provider<Application> applicationSource) {
    this.module = module;
    this.applicationSource = applicationSource;
  }

  public static NfcPassportImageStorage create(SdkModule module, Application application) {
    return Preconditions.checkNotNullFromProvides(module.provideLocalFileStore(application));
  }

  @Override
  public NfcPassportImageStorage get() {
    // Resolves the Application again on each call and builds a fresh result through create.
    return create(module, applicationSource.get());
  }
}
