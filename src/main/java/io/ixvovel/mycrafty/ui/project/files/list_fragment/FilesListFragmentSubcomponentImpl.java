/*
 * Injects FilesListFragment from the shared AppComponent in three steps: base fragment members,
 * the files-fragment dispatcher, then its own field.
 */
package io.ixvovel.mycrafty.ui.project.files.list_fragment;

import app.di5.AppComponent;
import app.di5.ProjectFilesListSubcomponent;
import io.ixvovel.mycrafty.ui.project.files.FilesFragmentMembersInjector;

/**
 * FilesListFragment's injector, as Dagger generates it for ProjectFilesListSubcomponent: the base class's members, then its own.
 */
public final class FilesListFragmentSubcomponentImpl implements ProjectFilesListSubcomponent.Factory, ProjectFilesListSubcomponent {
    private final AppComponent component;

    public FilesListFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ProjectFilesListSubcomponent create(FilesListFragment instance) {
        // Returns itself, so the factory and injector are one object with no per-fragment state.
        return this;
    }

    @Override
    public void inject(FilesListFragment instance) {
        component.injectInjectableFragment(instance);
        // Both this and the next line ask the component for the analytics tracker, once each.
        FilesFragmentMembersInjector.injectDispatcher(instance, component.analyticsTracker());
        FilesListFragmentMembersInjector.injectComponent(instance, component.analyticsTracker());
    }
}
