/*
 * Injects ProjectSelectionFragment from the shared AppComponent, the same object acting as factory
 * and injector.
 */
package io.ixvovel.mycrafty.ui.project.select;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * ProjectSelectionFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectSelectionFragmentSubcomponentImpl implements AndroidInjector.Factory<ProjectSelectionFragment>, AndroidInjector<ProjectSelectionFragment> {
    private final AppComponent component;

    public ProjectSelectionFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<ProjectSelectionFragment> create(ProjectSelectionFragment instance) {
        // Returns itself without storing the fragment, so every call yields this injector.
        return this;
    }

    @Override
    public void inject(ProjectSelectionFragment instance) {
        // Only the injectable-fragment base members are set; the fragment gets nothing of its own.
        component.injectInjectableFragment(instance);
    }
}
