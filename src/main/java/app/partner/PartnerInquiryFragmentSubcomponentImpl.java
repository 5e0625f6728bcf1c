package app.partner;

import app.di5.AppComponent;
import app.di5.PartnerInquiryFragmentSubcomponent;

/**
 * PartnerInquiryFragment's injector, as Dagger generates it for PartnerInquiryFragmentSubcomponent: the base class's members, then its own.
 */
public final class PartnerInquiryFragmentSubcomponentImpl implements PartnerInquiryFragmentSubcomponent.Factory, PartnerInquiryFragmentSubcomponent {
    private final AppComponent component;

    public PartnerInquiryFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public PartnerInquiryFragmentSubcomponent create(PartnerInquiryFragment instance) {
        return this;
    }

    @Override
    public void inject(PartnerInquiryFragment instance) {
        component.injectBaseBindingFragment(instance);
    }
}
