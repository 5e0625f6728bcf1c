/*
 * Builds CompanyActivity's injector on top of the app component, which does all the member
 * injection work; create hands back this same object for every activity instance.
 */
package io.ixvovel.mycrafty.ui.company.activity;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * CompanyActivity's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class CompanyActivitySubcomponentImpl implements AndroidInjector.Factory<CompanyActivity>, AndroidInjector<CompanyActivity> {
    private final AppComponent component;

    public CompanyActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<CompanyActivity> create(CompanyActivity instance) {
        // The passed instance is ignored, so one injector serves every CompanyActivity.
        return this;
    }

    @Override
    public void inject(CompanyActivity instance) {
        component.injectInjectableActivity(instance);
    }
}
