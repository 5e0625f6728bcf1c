/*
 * Supplies the project list fragment's injector, with the same object acting as its builder and
 * injector. Injection fills the base fragment's members, then sets six fields of its own through
 * ProjectListFragmentInjector, each from one app component accessor.
 */
package app.projectlist;

import app.di5.AppComponent;
import app.di5.ProjectListFragmentSubcomponent;

/**
 * ProjectListFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectListFragmentSubcomponentImpl implements ProjectListFragmentSubcomponent.Builder, ProjectListFragmentSubcomponent {
    private final AppComponent component;

    public ProjectListFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ProjectListFragmentSubcomponent create(ProjectListFragment instance) {
        // The fragment passed in is not kept; each call returns this shared object.
        return this;
    }

    @Override
    public void inject(ProjectListFragment instance) {
        component.injectInjectableFragment(instance);
        // Setter names and component accessors differ here; for example, the event bus field takes
        // analyticsTracker(). When changing these pairs, go by what each line passes, not by
        // matching names.
        ProjectListFragmentInjector.injectEventBus(instance, component.analyticsTracker());
        ProjectListFragmentInjector.injectProjectNavigator(instance, component.projectActivityLauncher());
        ProjectListFragmentInjector.injectCompanyRepository(instance, component.companyManager());
        ProjectListFragmentInjector.injectFilterHelper(instance, component.deepLinkHolder());
        ProjectListFragmentInjector.injectProjectCreateNavigator(instance, component.projectCreateLauncher());
        ProjectListFragmentInjector.injectProjectRepository(instance, component.projectListController());
    }
}
