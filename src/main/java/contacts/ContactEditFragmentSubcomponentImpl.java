/*
 * Injects a ContactEditFragment from the app component. The factory step hands back this same
 * object whatever fragment it is given, and inject then fills that fragment's fields.
 */
package contacts;

import app.di5.AppComponent;
import app.di5.ContactEditFragmentSubcomponent;

/**
 * ContactEditFragment's injector, as Dagger generates it for ContactEditFragmentSubcomponent: the base class's members, then its own.
 */
public final class ContactEditFragmentSubcomponentImpl implements ContactEditFragmentSubcomponent.Builder, ContactEditFragmentSubcomponent {
    private final AppComponent component;

    public ContactEditFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ContactEditFragmentSubcomponent create(ContactEditFragment instance) {
        // The fragment passed here is ignored; only the one passed to inject receives
        // dependencies.
        return this;
    }

    @Override
    public void inject(ContactEditFragment instance) {
        component.injectInjectableFragment(instance);
        // The presenter is asked of the component's projectListController on every inject call.
        ContactEditFragmentInjector.injectPresenter(instance, component.projectListController());
    }
}
