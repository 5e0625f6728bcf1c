/*
 * Hands a SharedPreferences taken from its provider to the static create, which returns the
 * module's MultipleDocumentsDraftExtractor after a null check; get repeats this on each call.
 */
package app.di2;

import android.content.SharedPreferences;
import draft.MultipleDocumentsDraftExtractor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The MultipleDocumentsDraftExtractor is built through provideMultipleDraftExtractor from SharedPreferences
 * alone.
 */
public final class PreferencesStoreFactory implements Factory<MultipleDocumentsDraftExtractor> {
  private final SdkModule module;

  private final Provider<SharedPreferences> preferencesSource;

  public PreferencesStoreFactory(SdkModule module, Provider<SharedPreferences> preferencesSource) {
    this.module = module;
    this.preferencesSource = preferencesSource;
  }

  @Override
  public MultipleDocumentsDraftExtractor get() {
    return create(module, preferencesSource.get());
  }

  public static MultipleDocumentsDraftExtractor create(SdkModule instance, SharedPreferences preferences) {
    // Because the value passes through checkNotNullFromProvides, a null from the module surfaces
    // here as NullPointerException rather than later where the extractor is used.
    return Preconditions.checkNotNullFromProvides(instance.provideMultipleDraftExtractor(preferences));
  }
}
