package app.di2;

import android.content.SharedPreferences;
import preferences.PreferencesStore;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The PreferencesStore is built through provideMultipleDraftExtractor from SharedPreferences
 * alone.
 */
public final class PreferencesStoreFactory implements Factory<PreferencesStore> {
  private SdkModule module;

  private Provider<SharedPreferences> preferencesSource;

  @Override
  public PreferencesStore get() {
    return create(module, preferencesSource.get());
  }

  /**
   * A null result throws NullPointerException.
   */
  public static PreferencesStore create(SdkModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideMultipleDraftExtractor(preferences));
  }
}
