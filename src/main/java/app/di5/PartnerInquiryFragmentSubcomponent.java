/*
 * Injector for PartnerInquiryFragment; its nested Factory creates one from the fragment instance
 * to inject.
 */
package app.di5;

import app.partner.PartnerInquiryFragment;
import dagger.android.AndroidInjector;

public interface PartnerInquiryFragmentSubcomponent extends AndroidInjector<PartnerInquiryFragment> {
  interface Factory extends AndroidInjector.Factory<PartnerInquiryFragment> { }
}
