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
public final class ProjectServiceFactory implements sf.d_2<HomeViewModel> {
  private final AppModule module;

  private final qo.a_2<Application> application;

  private final qo.a_2<AnalyticsTracker> sessionManager;

  private final qo.a_2<RemoteConfigValues> database;

  private final qo.a_2<SessionStore> userSession;

  private final qo.a_2<FirebaseAuth> firebaseAuth;

  private final qo.a_2<InvitationRepository> eventTracker;

  private final qo.a_2<ApiRequestHandler> contactCache;

  public ProjectServiceFactory(
      AppModule module,
      qo.a_2<Application> application,
      qo.a_2<AnalyticsTracker> sessionManager,
      qo.a_2<RemoteConfigValues> database,
      qo.a_2<SessionStore> userSession,
      qo.a_2<FirebaseAuth> firebaseAuth,
      qo.a_2<InvitationRepository> eventTracker,
      qo.a_2<ApiRequestHandler> contactCache) {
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
      qo.a_2<Application> application,
      qo.a_2<AnalyticsTracker> sessionManager,
      qo.a_2<RemoteConfigValues> database,
      qo.a_2<SessionStore> userSession,
      qo.a_2<FirebaseAuth> firebaseAuth,
      qo.a_2<InvitationRepository> eventTracker,
      qo.a_2<ApiRequestHandler> contactCache) {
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
   * through sf.g_2.f before it is returned.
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
    return sf.g_2.f(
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
