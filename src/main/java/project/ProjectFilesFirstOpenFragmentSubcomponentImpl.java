/*
 * Injects a ProjectFilesFirstOpenFragment: first the shared injectable-fragment members, then the
 * app component's analytics tracker into its package-private handler field through the members
 * injector. create returns this same object, which acts as both factory and subcomponent, and
 * keeps no reference to the instance passed in.
 */
package project;

import app.di5.AppComponent;
import app.di5.ProjectFilesFirstOpenFragmentSubcomponent;

/**
 * ProjectFilesFirstOpenFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectFilesFirstOpenFragmentSubcomponentImpl implements ProjectFilesFirstOpenFragmentSubcomponent.Factory, ProjectFilesFirstOpenFragmentSubcomponent {
    private final AppComponent component;

    public ProjectFilesFirstOpenFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ProjectFilesFirstOpenFragmentSubcomponent create(ProjectFilesFirstOpenFragment instance) {
        return this;
    }

    @Override
    public void inject(ProjectFilesFirstOpenFragment instance) {
        component.injectInjectableFragment(instance);
        ProjectFilesFirstOpenFragment_MembersInjector.injectHandler(instance, component.analyticsTracker());
    }
}
