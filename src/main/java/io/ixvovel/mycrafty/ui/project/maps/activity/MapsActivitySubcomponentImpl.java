package io.ixvovel.mycrafty.ui.project.maps.activity;

import app.di5.AppComponent;
import app.di5.MapsActivitySubcomponent;

/**
 * MapsActivity's injector, as Dagger generates it for MapsActivitySubcomponent: only the base class
 * has injected members.
 */
public final class MapsActivitySubcomponentImpl implements MapsActivitySubcomponent.Builder, MapsActivitySubcomponent {
    private final AppComponent component;

    public MapsActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public MapsActivitySubcomponent create(MapsActivity instance) {
        return this;
    }

    @Override
    public void inject(MapsActivity instance) {
        component.injectInjectableActivity(instance);
    }
}
