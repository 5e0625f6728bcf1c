/*
 * Injects a ContactDetailFragment through the ContactDetailFragmentSubcomponent interfaces.
 * `create` returns this object, and `inject` sets the InjectableFragment members, then the
 * repository field to the component's ProjectListController.
 */
package app.contactdetail;

import app.di5.AppComponent;
import app.di5.ContactDetailFragmentSubcomponent;

/**
 * ContactDetailFragment's injector, as Dagger generates it for ContactDetailFragmentSubcomponent: the base class's members, then its own.
 */
public final class ContactDetailFragmentSubcomponentImpl implements ContactDetailFragmentSubcomponent.Builder, ContactDetailFragmentSubcomponent {
    private final AppComponent component;

    public ContactDetailFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ContactDetailFragmentSubcomponent create(ContactDetailFragment instance) {
        return this;
    }

    @Override
    public void inject(ContactDetailFragment instance) {
        component.injectInjectableFragment(instance);
        // The repository field receives the app-scoped ProjectListController, one shared instance
        // built from the project repository.
        ContactDetailFragmentInjector.injectRepository(instance, component.projectListController());
    }
}
