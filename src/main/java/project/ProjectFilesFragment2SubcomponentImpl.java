package project;

import app.di5.AppComponent;
import app.di5.ProjectFilesFragment2Subcomponent;

/**
 * ProjectFilesFragment2's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectFilesFragment2SubcomponentImpl implements ProjectFilesFragment2Subcomponent.Factory, ProjectFilesFragment2Subcomponent {
    private final AppComponent component;

    public ProjectFilesFragment2SubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ProjectFilesFragment2Subcomponent create(ProjectFilesFragment2 instance) {
        return this;
    }

    @Override
    public void inject(ProjectFilesFragment2 instance) {
        component.injectInjectableFragment(instance);
        ProjectFilesFragment_MembersInjector.injectHandler(instance, component.analyticsTracker());
    }
}
