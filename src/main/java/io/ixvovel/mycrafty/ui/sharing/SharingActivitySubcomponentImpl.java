package io.ixvovel.mycrafty.ui.sharing;

import app.di5.AppComponent;
import app.di5.SharingActivitySubcomponent;

/**
 * SharingActivity's injector, as Dagger generates it for SharingActivitySubcomponent: the base class's members, then its own.
 */
public final class SharingActivitySubcomponentImpl implements SharingActivitySubcomponent.Factory, SharingActivitySubcomponent {
    private final AppComponent component;

    public SharingActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public SharingActivitySubcomponent create(SharingActivity instance) {
        return this;
    }

    @Override
    public void inject(SharingActivity instance) {
        component.injectInjectableActivity(instance);
    }
}
