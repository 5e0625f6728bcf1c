package app.di2;

import android.content.SharedPreferences;

import app.blobs.strategy.DocumentStoreStrategy;
import drafts.CombinedDraftExtractor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicenseFactory implements Factory<CombinedDraftExtractor> {
  private SdkModule module;

  private Provider<DocumentStoreStrategy> storageProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  @Override
  public CombinedDraftExtractor get() {
    return create(module, storageProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Despite the class name, this builds the CombinedDraftExtractor from document storage and
   * shared preferences. A null result is refused.
   */
  public static CombinedDraftExtractor create(SdkModule module,
      DocumentStoreStrategy commonStorage, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(module.provideFeatureLicenseStore(commonStorage, sharedPreferences));
  }
}
