/*
 * Injects ResourceActivity from the shared AppComponent, setting three fields of its own and no
 * base members.
 */
package io.ixvovel.mycrafty.ui.resources;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * ResourceActivity's injector, as Dagger generates it: the activity's own members only.
 */
public final class ResourceActivitySubcomponentImpl implements AndroidInjector.Factory<ResourceActivity>, AndroidInjector<ResourceActivity> {
    private final AppComponent component;

    public ResourceActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<ResourceActivity> create(ResourceActivity instance) {
        // Returns itself; the activity reaches inject separately and is not kept.
        return this;
    }

    @Override
    public void inject(ResourceActivity instance) {
        // All three values are asked of the component when inject runs, in this order.
        ResourceActivityInjector.injectAnalyticsTracker(instance, component.analyticsTracker());
        ResourceActivityInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
        ResourceActivityInjector.injectViewModelFactory(instance, component.viewModelFactory());
    }
}
