package bellelix;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * BelleLixFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class BelleLixFragmentSubcomponentImpl implements AndroidInjector.Factory<BelleLixFragment>, AndroidInjector<BelleLixFragment> {
    private final AppComponent component;

    public BelleLixFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<BelleLixFragment> create(BelleLixFragment instance) {
        return this;
    }

    @Override
    public void inject(BelleLixFragment instance) {
        component.injectInjectableFragment(instance);
        BelleLixFragmentMembersInjector.injectRepository(instance, component.projectListController());
    }
}
