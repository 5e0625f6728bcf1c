package io.ixvovel.mycrafty.ui.resources.edit;

import app.di5.AppComponent;
import app.di5.ResourceEditSubcomponent;

/**
 * EditFeaturesFragment's injector, as Dagger generates it for ResourceEditSubcomponent: the base
 * class's members, then its own.
 */
public final class ResourceEditSubcomponentImpl implements ResourceEditSubcomponent.Factory, ResourceEditSubcomponent {
    private final AppComponent component;

    public ResourceEditSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ResourceEditSubcomponent create(EditFeaturesFragment instance) {
        return this;
    }

    @Override
    public void inject(EditFeaturesFragment instance) {
        component.injectInjectableFragment(instance);
        EditFeaturesFragment_MembersInjector.injectTracker(instance, component.analyticsTracker());
    }
}
