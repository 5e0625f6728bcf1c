/*
 * Static setters that write dependencies straight into AuthenticationActivity's non-private
 * fields, one setter per dependency. No setter reads another field, so the four calls can run in
 * any order, and a null argument is stored as is.
 */
package io.ixvovel.mycrafty.ui.authentication;

import app.auth.AuthProvider;
import app.auth.RemoteConfigValues;
import app.session.SessionStore;

import analytics.AnalyticsTracker;


public final class AuthenticationActivityMembersInjector {

    /**
     * Each method below sets exactly one field of AuthenticationActivity and has no other effect.
     */
    public static void injectAnalyticsTracker(AuthenticationActivity instance,
            AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectSessionStore(AuthenticationActivity instance,
            SessionStore sessionStore) {
        instance.sessionStore = sessionStore;
    }

    public static void injectAuthManager(AuthenticationActivity instance, AuthProvider authManager) {
        instance.authManager = authManager;
    }

    public static void injectAppConfig(AuthenticationActivity instance, RemoteConfigValues appConfig) {
        instance.appConfig = appConfig;
    }
}
