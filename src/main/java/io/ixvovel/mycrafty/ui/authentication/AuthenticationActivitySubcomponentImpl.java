/*
 * Injects an AuthenticationActivity from the shared AppComponent. One object acts as both builder
 * and subcomponent, so create returns itself without using the activity, and inject fills the
 * activity's fields from the component.
 */
package io.ixvovel.mycrafty.ui.authentication;

import app.di5.AppComponent;
import app.di5.AuthenticationActivitySubcomponent;

/**
 * AuthenticationActivity's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class AuthenticationActivitySubcomponentImpl implements AuthenticationActivitySubcomponent.Builder, AuthenticationActivitySubcomponent {
    private final AppComponent component;

    public AuthenticationActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AuthenticationActivitySubcomponent create(AuthenticationActivity instance) {
        return this;
    }

    @Override
    public void inject(AuthenticationActivity instance) {
        // The component's general activity injection runs first, and the four setters below follow
        // it in order.
        component.injectInjectableActivity(instance);
        AuthenticationActivityMembersInjector.injectAnalyticsTracker(instance, component.analyticsTracker());
        AuthenticationActivityMembersInjector.injectSessionStore(instance, component.sessionStore());
        // The auth manager comes from authProvider and the app config from remoteConfigValues, so
        // the names differ between component and activity.
        AuthenticationActivityMembersInjector.injectAuthManager(instance, component.authProvider());
        AuthenticationActivityMembersInjector.injectAppConfig(instance, component.remoteConfigValues());
    }
}
