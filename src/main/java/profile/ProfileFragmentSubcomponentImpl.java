/*
 * Injects a ProfileFragment: first the members shared by injectable fragments through the app
 * component, then its feature flags from the auth provider and its presenter from the project list
 * controller. One object serves as both factory and subcomponent, so create ignores its argument
 * and returns itself.
 */
package profile;

import app.di5.AppComponent;
import app.di5.ProfileFragmentSubcomponent;

/**
 * ProfileFragment's injector, as Dagger generates it for ProfileFragmentSubcomponent: the base class's members, then its own.
 */
public final class ProfileFragmentSubcomponentImpl implements ProfileFragmentSubcomponent.Factory, ProfileFragmentSubcomponent {
    private final AppComponent component;

    public ProfileFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ProfileFragmentSubcomponent create(ProfileFragment instance) {
        return this;
    }

    @Override
    public void inject(ProfileFragment instance) {
        component.injectInjectableFragment(instance);
        ProfileFragmentInjector.injectFeatureFlags(instance, component.authProvider());
        ProfileFragmentInjector.injectPresenter(instance, component.projectListController());
    }
}
