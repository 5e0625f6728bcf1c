/*
 * Injects OrganizationActivity from the shared AppComponent, one object acting as both factory and
 * injector.
 */
package io.ixvovel.mycrafty.ui.organization;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * OrganizationActivity's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class OrganizationActivitySubcomponentImpl implements AndroidInjector.Factory<OrganizationActivity>, AndroidInjector<OrganizationActivity> {
    private final AppComponent component;

    public OrganizationActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<OrganizationActivity> create(OrganizationActivity instance) {
        // The instance is not kept; inject gets it again, so one object serves every call.
        return this;
    }

    @Override
    public void inject(OrganizationActivity instance) {
        // Base members go in first, then the activity's own two, each fetched from the component
        // when inject runs.
        component.injectBaseToolbarActivity(instance);
        OrganizationActivityInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
        OrganizationActivityInjector.injectViewModelFactory(instance, component.viewModelFactory());
    }
}
