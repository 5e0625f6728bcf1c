/*
 * Supplies the picker fragment's injector. One object serves as both factory and injector, and
 * injection fills only the members its bottom-sheet base class declares.
 */
package app.picker;

import app.di5.AppComponent;
import app.di5.PickerFragmentSubcomponent;

/**
 * PickerFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class PickerFragmentSubcomponentImpl implements PickerFragmentSubcomponent.Factory, PickerFragmentSubcomponent {
    private final AppComponent component;

    public PickerFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public PickerFragmentSubcomponent create(PickerFragment instance) {
        // No per-fragment state is kept, so every call returns this same object.
        return this;
    }

    @Override
    public void inject(PickerFragment instance) {
        component.injectInjectableBottomSheetDialogFragment(instance);
    }
}
