package app.trackedtimes;

import app.di5.AppComponent;
import app.di5.ShowAllFilterDialogSubcomponent;

/**
 * ShowAllFilterDialog's injector, as Dagger generates it for ShowAllFilterDialogSubcomponent: the base class's members, then its own.
 */
public final class ShowAllFilterDialogSubcomponentImpl implements ShowAllFilterDialogSubcomponent.Factory, ShowAllFilterDialogSubcomponent {
    private final AppComponent component;

    public ShowAllFilterDialogSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ShowAllFilterDialogSubcomponent create(ShowAllFilterDialog instance) {
        return this;
    }

    @Override
    public void inject(ShowAllFilterDialog instance) {
        component.injectInjectableBottomSheetDialogFragment(instance);
    }
}
