/*
 * One object acts as factory and injector. create returns this same object, and inject only runs
 * the bottom-sheet base class's member injection from the shared AppComponent; nothing beyond that
 * is injected.
 */
package app.ui.tasks;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * FilterSortDialog's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class FilterSortDialogSubcomponentImpl implements AndroidInjector.Factory<FilterSortDialog>, AndroidInjector<FilterSortDialog> {
    private final AppComponent component;

    public FilterSortDialogSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    /**
     * The instance is ignored; the same object injects whichever dialog is passed to inject.
     */
    @Override
    public AndroidInjector<FilterSortDialog> create(FilterSortDialog instance) {
        return this;
    }

    @Override
    public void inject(FilterSortDialog instance) {
        component.injectInjectableBottomSheetDialogFragment(instance);
    }
}
