package projectcontacts;

import app.di5.AppComponent;
import app.di5.TallaZaFragmentSubcomponent;

/**
 * TallaZaFragment's injector, as Dagger generates it for TallaZaFragmentSubcomponent: the base class's members, then its own.
 */
public final class TallaZaFragmentSubcomponentImpl implements TallaZaFragmentSubcomponent.Builder, TallaZaFragmentSubcomponent {
    private final AppComponent component;

    public TallaZaFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public TallaZaFragmentSubcomponent create(TallaZaFragment instance) {
        return this;
    }

    @Override
    public void inject(TallaZaFragment instance) {
        component.injectInjectableFragment(instance);
        ProjectContactsInjector.injectPresenter(instance, component.contactDetailFactory());
        ProjectContactsInjector.injectNavigator(instance, component.projectListController());
    }
}
