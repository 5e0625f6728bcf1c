/*
 * Supplies CombinedDocumentDraftExtractor through SdkModule.provideCombinedDraftExtractor, from
 * the document store strategy and SharedPreferences. get() resolves both providers on each call
 * and delegates to the static create. DaggerSdkComponent.combinedDraftExtractor calls create
 * directly, so each draft extractor chain gets a new combined extractor over the shared storage
 * and preferences.
 */
package app.di2;

import android.content.SharedPreferences;

import app.blobs.strategy.DocumentStoreStrategy;
import draft.CombinedDocumentDraftExtractor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicenseFactory implements Factory<CombinedDocumentDraftExtractor> {
  private final SdkModule module;

  private final Provider<DocumentStoreStrategy> storageProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LicenseFactory(SdkModule module, Provider<DocumentStoreStrategy> storageProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CombinedDocumentDraftExtractor get() {
    return create(module, storageProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Despite the class name, this builds the CombinedDocumentDraftExtractor from document storage and
   * shared preferences. A null result is refused.
   */
  public static CombinedDocumentDraftExtractor create(SdkModule module,
      DocumentStoreStrategy commonStorage, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(module.provideCombinedDraftExtractor(commonStorage, sharedPreferences));
  }
}
