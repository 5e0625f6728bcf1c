package analytics;

import com.google.firebase.auth.FirebaseAuth;

import io.ixvovel.mycrafty.MCAApplication;

import app.session.SessionStore;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Supplies AnalyticsTracker with its five dependencies resolved from providers.
 */
public final class AuthSessionManagerFactory implements Factory<AnalyticsTracker> {
  private final Provider<MCAApplication> applicationProvider;

  private final Provider<IterableTracker> userRepositoryProvider;

  private final Provider<AdjustTracker> preferencesProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<SessionStore> apiServiceProvider;

  public AuthSessionManagerFactory(Provider<MCAApplication> applicationProvider,
      Provider<IterableTracker> userRepositoryProvider,
      Provider<AdjustTracker> preferencesProvider, Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<SessionStore> apiServiceProvider) {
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

  public static AuthSessionManagerFactory create(Provider<MCAApplication> applicationProvider,
      Provider<IterableTracker> userRepositoryProvider,
      Provider<AdjustTracker> preferencesProvider, Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<SessionStore> apiServiceProvider) {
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
