/*
 * Injects MemberAddExternalFragment from the shared AppComponent: binding-fragment members, then
 * the analytics tracker.
 */
package io.ixvovel.mycrafty.ui.project.settings.members.external;

import app.di5.AppComponent;
import app.di5.MemberAddExternalSubcomponent;

/**
 * MemberAddExternalFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class MemberAddExternalFragmentSubcomponentImpl implements MemberAddExternalSubcomponent.Builder, MemberAddExternalSubcomponent {
    private final AppComponent component;

    public MemberAddExternalFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public MemberAddExternalSubcomponent create(MemberAddExternalFragment instance) {
        // Returns itself; the fragment is not stored between create and inject.
        return this;
    }

    @Override
    public void inject(MemberAddExternalFragment instance) {
        component.injectBaseBindingFragment(instance);
        // Unlike the other injectors here, this field is set through the fragment's own setter
        // rather than a static injector helper.
        instance.setAnalytics(component.analyticsTracker());
    }
}
