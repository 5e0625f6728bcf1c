package analytics;

import io.ixvovel.mycrafty.MCAApplication;

import qo.a_2;

import sf.d_2;

/**
 * Builds an AdjustTracker from the application provider.
 */
public final class AppPreferencesFactory implements d_2<AdjustTracker> {
  private final a_2<MCAApplication> applicationProvider;

  public AppPreferencesFactory(a_2<MCAApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdjustTracker get() {
    // Resolves the provider on every call, so each get() returns a new tracker. Nothing is cached
    // here.
    return newInstance(applicationProvider.get());
  }

  public static AppPreferencesFactory create(a_2<MCAApplication> applicationProvider) {
    return new AppPreferencesFactory(applicationProvider);
  }

  public static AdjustTracker newInstance(MCAApplication application) {
    return new AdjustTracker(application);
  }
}
