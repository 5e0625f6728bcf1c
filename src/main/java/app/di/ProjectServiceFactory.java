/*
 * Assembles a HomeViewModel from seven dependencies. The constructor, or create, keeps the module
 * plus one provider per dependency. get asks every provider for its current value and hands the
 * values, in a fixed order, to the static provideHomeViewModel, which forwards them to the module
 * and rejects a null result. Nothing is cached, so each get call yields whatever the module
 * returns for that moment's inputs.
 */
package app.di;

import android.app.Application;

import com.google.firebase.auth.FirebaseAuth;

import analytics.AnalyticsTracker;

import app.auth.RemoteConfigValues;

import app.backend.ApiRequestHandler;

import app.home.HomeViewModel;

import app.session.SessionStore;

import data.repository.InvitationRepository;

/**
 * Supplies a HomeViewModel by passing seven inputs to AppModule.provideHomeViewModel.
 */
public final class ProjectServiceFactory implements dagger.internal.Factory<HomeViewModel> {
  /**
   * The module is the only object held directly; every other dependency is a provider that is
   * resolved lazily in get.
   */
  private final AppModule module;

  private final javax.inject.Provider<Application> application;

  private final javax.inject.Provider<AnalyticsTracker> analytics;

  private final javax.inject.Provider<RemoteConfigValues> remoteConfigProvider;

  private final javax.inject.Provider<SessionStore> userSession;

  private final javax.inject.Provider<FirebaseAuth> firebaseAuth;

  private final javax.inject.Provider<InvitationRepository> invitationRepository;

  /**
   * This is the last argument of the module call. Its position in the constructor, create and get
   * must stay in step with the parameter list of provideHomeViewModel.
   */
  private final javax.inject.Provider<ApiRequestHandler> functionRepository;

  public ProjectServiceFactory(
      AppModule module,
      javax.inject.Provider<Application> application,
      javax.inject.Provider<AnalyticsTracker> analytics,
      javax.inject.Provider<RemoteConfigValues> remoteConfigProvider,
      javax.inject.Provider<SessionStore> userSession,
      javax.inject.Provider<FirebaseAuth> firebaseAuth,
      javax.inject.Provider<InvitationRepository> invitationRepository,
      javax.inject.Provider<ApiRequestHandler> functionRepository) {
    this.module = module;
    this.application = application;
    this.analytics = analytics;
    this.remoteConfigProvider = remoteConfigProvider;
    this.userSession = userSession;
    this.firebaseAuth = firebaseAuth;
    this.invitationRepository = invitationRepository;
    this.functionRepository = functionRepository;
  }

  public static ProjectServiceFactory create(
      AppModule module,
      javax.inject.Provider<Application> application,
      javax.inject.Provider<AnalyticsTracker> analytics,
      javax.inject.Provider<RemoteConfigValues> remoteConfigProvider,
      javax.inject.Provider<SessionStore> userSession,
      javax.inject.Provider<FirebaseAuth> firebaseAuth,
      javax.inject.Provider<InvitationRepository> invitationRepository,
      javax.inject.Provider<ApiRequestHandler> functionRepository) {
    // Forwards the eight arguments in constructor order. Every provider has a distinct generic
    // type, so a swapped pair fails to compile rather than wiring the wrong dependency.
    return new ProjectServiceFactory(
        module,
        application,
        analytics,
        remoteConfigProvider,
        userSession,
        firebaseAuth,
        invitationRepository,
        functionRepository);
  }

  /**
   * Static form callable without a factory instance. The result of provideHomeViewModel passes
   * through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static HomeViewModel provideHomeViewModel(
      AppModule instance,
      Application application,
      AnalyticsTracker analytics,
      RemoteConfigValues remoteConfigProvider,
      SessionStore userSession,
      FirebaseAuth firebaseAuth,
      InvitationRepository invitationRepository,
      ApiRequestHandler functionRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideHomeViewModel(
            application,
            analytics,
            remoteConfigProvider,
            userSession,
            firebaseAuth,
            invitationRepository,
            functionRepository));
  }

  @Override
  public HomeViewModel get() {
    // Each provider is resolved here, at call time, so a provider that creates new instances
    // supplies new dependencies for every HomeViewModel built.
    return provideHomeViewModel(
        module,
        application.get(),
        analytics.get(),
        remoteConfigProvider.get(),
        userSession.get(),
        firebaseAuth.get(),
        invitationRepository.get(),
        functionRepository.get());
  }
}
