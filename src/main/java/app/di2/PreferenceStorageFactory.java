/*
 * Supplies the BlobFileStorage from SdkModule.provideBlobStoreStrategy, given the Application and
 * SharedPreferences. create builds the factory from the two providers, providePreferenceStorage
 * calls the module and throws NullPointerException on a null result, and get() resolves both
 * providers and then delegates. In DaggerSdkComponent the result is memoized and feeds the
 * BlobLocator, the BlobManager and the OCR scan session, among others.
 */
package app.di2;

import android.app.Application;
import android.content.SharedPreferences;

import app.blobs.strategy.BlobFileStorage;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceStorageFactory implements Factory<BlobFileStorage> {
  private final SdkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferenceStorageFactory(SdkModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static PreferenceStorageFactory create(SdkModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferenceStorageFactory(module, applicationProvider, sharedPreferencesProvider);
  }

  public static BlobFileStorage providePreferenceStorage(SdkModule instance,
      Application application, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideBlobStoreStrategy(application, sharedPreferences));
  }

  @Override
  public BlobFileStorage get() {
    return providePreferenceStorage(module, applicationProvider.get(), sharedPreferencesProvider.get());
  }
}
