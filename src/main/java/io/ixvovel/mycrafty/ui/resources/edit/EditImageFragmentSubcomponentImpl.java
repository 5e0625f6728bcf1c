package io.ixvovel.mycrafty.ui.resources.edit;

import app.di5.AppComponent;
import app.di5.EditImageFragmentSubcomponent;

/**
 * EditImageFragment's injector, as Dagger generates it for EditImageFragmentSubcomponent: the base
 * class's members, then its own.
 */
public final class EditImageFragmentSubcomponentImpl implements EditImageFragmentSubcomponent.Factory, EditImageFragmentSubcomponent {
    private final AppComponent component;

    public EditImageFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public EditImageFragmentSubcomponent create(EditImageFragment instance) {
        return this;
    }

    @Override
    public void inject(EditImageFragment instance) {
        component.injectInjectableFragment(instance);
        EditImageFragment_MembersInjector.injectTracker(instance, component.analyticsTracker());
    }
}
