/*
 * Injects a GalleRoActivity from the shared AppComponent, with one object as both factory and
 * injector; inject sets two members through GalleRoActivityMembersInjector, both taken from the
 * component.
 */
package io.ixvovel.mycrafty.ui.gallero;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * GalleRoActivity's injector: the fragment injector its fragments use and the view model factory.
 */
public final class GalleRoActivitySubcomponentImpl implements AndroidInjector.Factory<GalleRoActivity>, AndroidInjector<GalleRoActivity> {
    private final AppComponent component;

    public GalleRoActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    /**
     * The activity argument is unused, and this object is returned every time.
     */
    @Override
    public AndroidInjector<GalleRoActivity> create(GalleRoActivity instance) {
        return this;
    }

    @Override
    public void inject(GalleRoActivity instance) {
        // Unlike the fragment injectors, no base-class injection call is made here; only these two
        // members are set.
        GalleRoActivityMembersInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
        GalleRoActivityMembersInjector.injectViewModelFactory(instance, component.viewModelFactory());
    }
}
