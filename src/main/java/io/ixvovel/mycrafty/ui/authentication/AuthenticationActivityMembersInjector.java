package io.ixvovel.mycrafty.ui.authentication;

import app.auth.AuthProvider;
import app.auth.RemoteConfigValues;
import app.session.SessionStore;

import analytics.AnalyticsTracker;


public final class AuthenticationActivityMembersInjector {

    /**
     * Each method below sets exactly one field of AuthenticationActivity and has no other effect.
     * The parameter names are kept as they stand even where the types differ from them, for
     * example a SessionStore passed as iterableController.
     */
    public static void injectAnalyticsTracker(AuthenticationActivity instance,
            AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectIterableController(AuthenticationActivity instance,
            SessionStore iterableController) {
        instance.iterableController = iterableController;
    }

    public static void injectAuthManager(AuthenticationActivity instance, AuthProvider authManager) {
        instance.authManager = authManager;
    }

    public static void injectAppConfig(AuthenticationActivity instance, RemoteConfigValues appConfig) {
        instance.appConfig = appConfig;
    }
}
