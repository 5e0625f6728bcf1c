/*
 * Injects a BillingAddressFragment from one AppComponent: the shared fragment step runs first,
 * then the presenter field receives the component's project list controller through
 * BillingAddressFragment_MembersInjector. create returns this same object and keeps nothing of the
 * fragment passed in.
 */
package ui.billing;

import app.di5.AppComponent;
import app.di5.BillingAddressSubcomponent;

/**
 * BillingAddressFragment's injector, as Dagger generates it for BillingAddressSubcomponent: the base class's members, then its own.
 */
public final class BillingAddressFragmentSubcomponentImpl implements BillingAddressSubcomponent.Builder, BillingAddressSubcomponent {
    private final AppComponent component;

    public BillingAddressFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public BillingAddressSubcomponent create(BillingAddressFragment instance) {
        return this;
    }

    @Override
    public void inject(BillingAddressFragment instance) {
        component.injectInjectableFragment(instance);
        BillingAddressFragment_MembersInjector.injectPresenter(instance, component.projectListController());
    }
}
