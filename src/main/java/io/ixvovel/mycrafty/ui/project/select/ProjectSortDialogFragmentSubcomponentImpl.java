/*
 * Injects ProjectSortDialogFragment from the shared AppComponent; factory and injector are this
 * one object.
 */
package io.ixvovel.mycrafty.ui.project.select;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * ProjectSortDialogFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectSortDialogFragmentSubcomponentImpl implements AndroidInjector.Factory<ProjectSortDialogFragment>, AndroidInjector<ProjectSortDialogFragment> {
    private final AppComponent component;

    public ProjectSortDialogFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<ProjectSortDialogFragment> create(ProjectSortDialogFragment instance) {
        // Returns itself; the instance reaches inject separately and is not kept.
        return this;
    }

    @Override
    public void inject(ProjectSortDialogFragment instance) {
        // Uses the bottom-sheet dialog base injection, the only members this fragment receives
        // here.
        component.injectInjectableBottomSheetDialogFragment(instance);
    }
}
