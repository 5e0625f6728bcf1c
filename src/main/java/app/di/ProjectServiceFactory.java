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
 * Supplies a HomeViewModel by passing seven inputs to AppModule.provideHomeViewModel. Go by the
 * field types rather than the field names when matching arguments.
 */
public final class ProjectServiceFactory implements dagger.internal.Factory<HomeViewModel> {
  private final AppModule module;

  private final javax.inject.Provider<Application> application;

  private final javax.inject.Provider<AnalyticsTracker> sessionManager;

  private final javax.inject.Provider<RemoteConfigValues> database;

  private final javax.inject.Provider<SessionStore> userSession;

  private final javax.inject.Provider<FirebaseAuth> firebaseAuth;

  private final javax.inject.Provider<InvitationRepository> eventTracker;

  private final javax.inject.Provider<ApiRequestHandler> contactCache;

  public ProjectServiceFactory(
      AppModule module,
      javax.inject.Provider<Application> application,
      javax.inject.Provider<AnalyticsTracker> sessionManager,
      javax.inject.Provider<RemoteConfigValues> database,
      javax.inject.Provider<SessionStore> userSession,
      javax.inject.Provider<FirebaseAuth> firebaseAuth,
      javax.inject.Provider<InvitationRepository> eventTracker,
      javax.inject.Provider<ApiRequestHandler> contactCache) {
    this.module = module;
    this.application = application;
    this.sessionManager = sessionManager;
    this.database = database;
    this.userSession = userSession;
    this.firebaseAuth = firebaseAuth;
    this.eventTracker = eventTracker;
    this.contactCache = contactCache;
  }

  /**
   * The factory method and the constructor only store their arguments; nothing is resolved until
   * get() runs.
   */
  public static ProjectServiceFactory create(
      AppModule module,
      javax.inject.Provider<Application> application,
      javax.inject.Provider<AnalyticsTracker> sessionManager,
      javax.inject.Provider<RemoteConfigValues> database,
      javax.inject.Provider<SessionStore> userSession,
      javax.inject.Provider<FirebaseAuth> firebaseAuth,
      javax.inject.Provider<InvitationRepository> eventTracker,
      javax.inject.Provider<ApiRequestHandler> contactCache) {
    return new ProjectServiceFactory(
        module,
        application,
        sessionManager,
        database,
        userSession,
        firebaseAuth,
        eventTracker,
        contactCache);
  }

  /**
   * Static form callable without a factory instance. The result of provideHomeViewModel passes
   * through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static HomeViewModel provideProjectService(
      AppModule instance,
      Application application,
      AnalyticsTracker sessionManager,
      RemoteConfigValues database,
      SessionStore userSession,
      FirebaseAuth firebaseAuth,
      InvitationRepository eventTracker,
      ApiRequestHandler contactCache) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(
        instance.provideHomeViewModel(
            application,
            sessionManager,
            database,
            userSession,
            firebaseAuth,
            eventTracker,
            contactCache));
  }

  @Override
  public HomeViewModel get() {
    // Every input is read through its get() at the moment a HomeViewModel is requested. Building
    // the factory therefore never touches them.
    return provideProjectService(
        module,
        application.get(),
        sessionManager.get(),
        database.get(),
        userSession.get(),
        firebaseAuth.get(),
        eventTracker.get(),
        contactCache.get());
  }
}
