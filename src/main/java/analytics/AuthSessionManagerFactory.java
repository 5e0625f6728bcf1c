package analytics;

import com.google.firebase.auth.FirebaseAuth;

import io.ixvovel.mycrafty.MCAApplication;

import app.session.SessionStore;

import qo.a_2;

import sf.d_2;

/**
 * Supplies AnalyticsTracker with its five dependencies resolved from providers.
 */
public final class AuthSessionManagerFactory implements d_2<AnalyticsTracker> {
  private final a_2<MCAApplication> applicationProvider;

  private final a_2<IterableTracker> userRepositoryProvider;

  private final a_2<AdjustTracker> preferencesProvider;

  private final a_2<FirebaseAuth> firebaseAuthProvider;

  private final a_2<SessionStore> apiServiceProvider;

  public AuthSessionManagerFactory(a_2<MCAApplication> applicationProvider,
      a_2<IterableTracker> userRepositoryProvider,
      a_2<AdjustTracker> preferencesProvider, a_2<FirebaseAuth> firebaseAuthProvider,
      a_2<SessionStore> apiServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Every provider is resolved on each call, so each get() builds a new tracker. Argument order
    // must match the AnalyticsTracker constructor.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), preferencesProvider.get(), firebaseAuthProvider.get(), apiServiceProvider.get());
  }

  public static AuthSessionManagerFactory create(a_2<MCAApplication> applicationProvider,
      a_2<IterableTracker> userRepositoryProvider,
      a_2<AdjustTracker> preferencesProvider, a_2<FirebaseAuth> firebaseAuthProvider,
      a_2<SessionStore> apiServiceProvider) {
    // Same as calling the constructor; the providers are passed through unchanged.
    return new AuthSessionManagerFactory(applicationProvider, userRepositoryProvider, preferencesProvider, firebaseAuthProvider, apiServiceProvider);
  }

  /**
   * Direct construction that skips the providers. Callers must supply the dependencies in this
   * fixed order.
   */
  public static AnalyticsTracker newInstance(MCAApplication application,
      IterableTracker userRepository, AdjustTracker preferences, FirebaseAuth firebaseAuth,
      SessionStore apiService) {
    return new AnalyticsTracker(application, userRepository, preferences, firebaseAuth, apiService);
  }
}
