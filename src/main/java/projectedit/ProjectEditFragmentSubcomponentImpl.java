/*
 * Injects a ProjectEditFragment: first the shared injectable-fragment members, then the analytics
 * tracker as its event bus, a date picker launcher, and the project list controller as its project
 * repository. Unlike the other values, the launcher is built new on every inject call rather than
 * taken from the component. create returns this object, which is both builder and subcomponent.
 */
package projectedit;

import app.di5.AppComponent;
import app.di5.ProjectEditSubcomponent;

/**
 * ProjectEditFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectEditFragmentSubcomponentImpl implements ProjectEditSubcomponent.Builder, ProjectEditSubcomponent {
    private final AppComponent component;

    public ProjectEditFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ProjectEditSubcomponent create(ProjectEditFragment instance) {
        return this;
    }

    @Override
    public void inject(ProjectEditFragment instance) {
        component.injectInjectableFragment(instance);
        ProjectEditFragmentInjector.injectEventBus(instance, component.analyticsTracker());
        ProjectEditFragmentInjector.injectDatePicker(instance, new app.datepicker.DatePickerFragment.Launcher());
        ProjectEditFragmentInjector.injectProjectRepository(instance, component.projectListController());
    }
}
