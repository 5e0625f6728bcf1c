/*
 * Dagger factory that produces AdjustTracker objects from the application object. create stores
 * the MCAApplication provider; each get() fetches the application from it and hands it to
 * newInstance, which constructs a fresh AdjustTracker on every call.
 */
package analytics;

import io.ixvovel.mycrafty.MCAApplication;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppPreferencesFactory implements Factory<AdjustTracker> {
  private final Provider<MCAApplication> applicationProvider;

  public AppPreferencesFactory(Provider<MCAApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdjustTracker get() {
    return newInstance(applicationProvider.get());
  }

  public static AppPreferencesFactory create(Provider<MCAApplication> applicationProvider) {
    return new AppPreferencesFactory(applicationProvider);
  }

  public static AdjustTracker newInstance(MCAApplication application) {
    return new AdjustTracker(application);
  }
}
