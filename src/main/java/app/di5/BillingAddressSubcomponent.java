/*
 * Dagger Android injector for BillingAddressFragment, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package app.di5;

import ui.billing.BillingAddressFragment;
import dagger.android.AndroidInjector;

public interface BillingAddressSubcomponent extends AndroidInjector<ui.billing.BillingAddressFragment> {

    public interface Builder extends AndroidInjector.Factory<BillingAddressFragment> {
    }
}
