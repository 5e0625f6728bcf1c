/*
 * Injects HomeActivity from the shared AppComponent, with one object acting as both builder and
 * subcomponent. inject fills the InjectableActivity members through the component, then sets the
 * five HomeActivity fields through HomeActivityMembersInjector, each value taken from the
 * component.
 */
package io.ixvovel.mycrafty.ui.home.activity;

import app.di5.AppComponent;
import app.di5.HomeActivitySubcomponent;

/**
 * HomeActivity's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class HomeActivitySubcomponentImpl implements HomeActivitySubcomponent.Builder, HomeActivitySubcomponent {
    private final AppComponent component;

    public HomeActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    /**
     * The activity argument is unused; the same object, holding only the component, is returned
     * every time.
     */
    @Override
    public HomeActivitySubcomponent create(HomeActivity instance) {
        return this;
    }

    @Override
    public void inject(HomeActivity instance) {
        component.injectInjectableActivity(instance);
        HomeActivityMembersInjector.injectAuthProvider(instance, component.authProvider());
        HomeActivityMembersInjector.injectRemoteConfigValues(instance, component.remoteConfigValues());
        HomeActivityMembersInjector.injectProjectListController(instance, component.projectListController());
        HomeActivityMembersInjector.injectDeepLinkHolder(instance, component.deepLinkHolder());
        HomeActivityMembersInjector.injectJoinProjectApiClient(instance, component.joinProjectApiClient());
    }
}
