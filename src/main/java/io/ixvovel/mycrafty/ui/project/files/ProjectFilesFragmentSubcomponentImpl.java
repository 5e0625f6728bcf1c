/*
 * Injects ProjectFilesFragment from the shared AppComponent: base fragment members first, then the
 * files dispatcher.
 */
package io.ixvovel.mycrafty.ui.project.files;

import app.di5.AppComponent;
import app.di5.ProjectFilesSubcomponent;

/**
 * ProjectFilesFragment's injector, as Dagger generates it for ProjectFilesSubcomponent: the base class's members, then its own.
 */
public final class ProjectFilesFragmentSubcomponentImpl implements ProjectFilesSubcomponent.Factory, ProjectFilesSubcomponent {
    private final AppComponent component;

    public ProjectFilesFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ProjectFilesSubcomponent create(ProjectFilesFragment instance) {
        // Returns itself; the fragment is not stored and reaches inject separately.
        return this;
    }

    @Override
    public void inject(ProjectFilesFragment instance) {
        component.injectInjectableFragment(instance);
        // The dispatcher is the component's analytics tracker, set through the files-fragment
        // injector that FilesListFragment also uses.
        FilesFragmentMembersInjector.injectDispatcher(instance, component.analyticsTracker());
    }
}
