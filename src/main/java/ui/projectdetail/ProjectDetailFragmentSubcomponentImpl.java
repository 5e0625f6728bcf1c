/*
 * Injects a ProjectDetailFragment from one AppComponent: the shared fragment step runs first, then
 * ProjectDetailInjector sets three fields. The event bus field receives the analytics tracker, the
 * status formatter field the company manager and the project repository field the project list
 * controller, so a change to any of these must keep that pairing.
 */
package ui.projectdetail;

import app.di5.AppComponent;
import app.di5.ProjectDetailFragmentSubcomponent;

/**
 * ProjectDetailFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectDetailFragmentSubcomponentImpl implements ProjectDetailFragmentSubcomponent.Builder, ProjectDetailFragmentSubcomponent {
    private final AppComponent component;

    public ProjectDetailFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ProjectDetailFragmentSubcomponent create(ProjectDetailFragment instance) {
        return this;
    }

    @Override
    public void inject(ProjectDetailFragment instance) {
        component.injectInjectableFragment(instance);
        ProjectDetailInjector.injectEventBus(instance, component.analyticsTracker());
        ProjectDetailInjector.injectStatusFormatter(instance, component.companyManager());
        ProjectDetailInjector.injectProjectRepository(instance, component.projectListController());
    }
}
