/*
 * Injector for ProjectBillingAddressActivity; its nested Factory creates one from the activity
 * instance that needs injection.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.project.billing.ProjectBillingAddressActivity;

public interface ProjectBillingAddressSubcomponent extends AndroidInjector<ProjectBillingAddressActivity> {
  interface Factory extends AndroidInjector.Factory<ProjectBillingAddressActivity> { }
}
