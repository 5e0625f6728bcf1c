/*
 * Injects ProjectNameFragment from the shared AppComponent, one object acting as factory and
 * injector.
 */
package io.ixvovel.mycrafty.ui.project.settings.creation;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * ProjectNameFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectNameFragmentSubcomponentImpl implements AndroidInjector.Factory<ProjectNameFragment>, AndroidInjector<ProjectNameFragment> {
    private final AppComponent component;

    public ProjectNameFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<ProjectNameFragment> create(ProjectNameFragment instance) {
        // Returns itself; the fragment is passed again to inject, not stored.
        return this;
    }

    @Override
    public void inject(ProjectNameFragment instance) {
        // Only the binding-fragment base members are set; nothing else is injected.
        component.injectBaseBindingFragment(instance);
    }
}
