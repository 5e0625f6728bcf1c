/*
 * Dagger factory that assembles an AnalyticsTracker from five dependencies: the MCAApplication, an
 * IterableTracker, an AdjustTracker, FirebaseAuth and a SessionStore. create only stores the five
 * providers. Each get() pulls one value from every provider and passes them to newInstance, which
 * calls the AnalyticsTracker constructor directly with the same argument order. The SessionStore
 * arrives through the field named appSettingsProvider.
 */
package analytics;

import com.google.firebase.auth.FirebaseAuth;

import io.ixvovel.mycrafty.MCAApplication;

import app.session.SessionStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AuthSessionManagerFactory implements Factory<AnalyticsTracker> {
  private final Provider<MCAApplication> applicationProvider;

  private final Provider<IterableTracker> iterableTrackerProvider;

  private final Provider<AdjustTracker> adjustTrackerProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<SessionStore> appSettingsProvider;

  public AuthSessionManagerFactory(Provider<MCAApplication> applicationProvider,
      Provider<IterableTracker> iterableTrackerProvider,
      Provider<AdjustTracker> adjustTrackerProvider, Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<SessionStore> appSettingsProvider) {
    this.applicationProvider = applicationProvider;
    this.iterableTrackerProvider = iterableTrackerProvider;
    this.adjustTrackerProvider = adjustTrackerProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Every provider is queried again on each call. Whether the trackers and the session store are
    // shared or rebuilt therefore depends on those providers, not on this class.
    return newInstance(applicationProvider.get(), iterableTrackerProvider.get(), adjustTrackerProvider.get(), firebaseAuthProvider.get(), appSettingsProvider.get());
  }

  public static AuthSessionManagerFactory create(Provider<MCAApplication> applicationProvider,
      Provider<IterableTracker> iterableTrackerProvider,
      Provider<AdjustTracker> adjustTrackerProvider, Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<SessionStore> appSettingsProvider) {
    return new AuthSessionManagerFactory(applicationProvider, iterableTrackerProvider, adjustTrackerProvider, firebaseAuthProvider, appSettingsProvider);
  }

  /**
   * Usable without providers. Arguments must follow the constructor order: application, Iterable
   * tracker, Adjust tracker, auth, then session store.
   */
  public static AnalyticsTracker newInstance(MCAApplication application,
      IterableTracker iterableTracker, AdjustTracker adjustTracker, FirebaseAuth firebaseAuth,
      SessionStore appSettings) {
    return new AnalyticsTracker(application, iterableTracker, adjustTracker, firebaseAuth, appSettings);
  }
}
