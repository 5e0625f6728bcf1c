/*
 * Injects a ProjectContactsFragment: first the shared injectable-fragment members from the app
 * component, then the contact detail factory as its presenter and the project list controller as
 * its navigator. The object is both builder and subcomponent; create ignores its argument and
 * returns itself, so every call yields the same injector.
 */
package projectcontacts;

import app.di5.AppComponent;
import app.di5.ProjectContactsFragmentSubcomponent;

/**
 * ProjectContactsFragment's injector, as Dagger generates it for ProjectContactsFragmentSubcomponent: the base class's members, then its own.
 */
public final class ProjectContactsFragmentSubcomponentImpl implements ProjectContactsFragmentSubcomponent.Builder, ProjectContactsFragmentSubcomponent {
    private final AppComponent component;

    public ProjectContactsFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ProjectContactsFragmentSubcomponent create(ProjectContactsFragment instance) {
        return this;
    }

    @Override
    public void inject(ProjectContactsFragment instance) {
        component.injectInjectableFragment(instance);
        ProjectContactsInjector.injectPresenter(instance, component.contactDetailFactory());
        ProjectContactsInjector.injectNavigator(instance, component.projectListController());
    }
}
