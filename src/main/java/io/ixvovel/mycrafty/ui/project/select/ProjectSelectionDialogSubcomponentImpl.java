/*
 * Injects ProjectSelectionDialog from the shared AppComponent, one object serving as factory and
 * injector.
 */
package io.ixvovel.mycrafty.ui.project.select;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * ProjectSelectionDialog's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectSelectionDialogSubcomponentImpl implements AndroidInjector.Factory<ProjectSelectionDialog>, AndroidInjector<ProjectSelectionDialog> {
    private final AppComponent component;

    public ProjectSelectionDialogSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<ProjectSelectionDialog> create(ProjectSelectionDialog instance) {
        // Returns itself; the dialog is not kept between create and inject.
        return this;
    }

    @Override
    public void inject(ProjectSelectionDialog instance) {
        // Only the injectable dialog-fragment base members are set; nothing is specific to this
        // dialog.
        component.injectInjectableDialogFragment(instance);
    }
}
