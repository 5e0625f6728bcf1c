/*
 * Injects MemberDetailFragment from the shared AppComponent: base fragment members first, then its
 * presenter.
 */
package io.ixvovel.mycrafty.ui.project.settings.members;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * MemberDetailFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class MemberDetailFragmentSubcomponentImpl implements AndroidInjector.Factory<MemberDetailFragment>, AndroidInjector<MemberDetailFragment> {
    private final AppComponent component;

    public MemberDetailFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<MemberDetailFragment> create(MemberDetailFragment instance) {
        // Returns itself, holding nothing per fragment but the component.
        return this;
    }

    @Override
    public void inject(MemberDetailFragment instance) {
        component.injectInjectableFragment(instance);
        // The presenter is the component's project list controller, asked for on each inject call.
        MemberDetailFragmentInjector.injectPresenter(instance, component.projectListController());
    }
}
