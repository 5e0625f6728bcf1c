/*
 * Wires a folder picker fragment to the app component; create ignores its argument and returns
 * this same object, so the builder and the injector are one instance, and inject hands the
 * fragment to the component's dialog-fragment injection method.
 */
package folders;

import app.di5.AppComponent;
import app.di5.FolderPickerFragmentSubcomponent;

/**
 * FolderPickerFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class FolderPickerFragmentSubcomponentImpl implements FolderPickerFragmentSubcomponent.Builder, FolderPickerFragmentSubcomponent {
    private final AppComponent component;

    public FolderPickerFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public FolderPickerFragmentSubcomponent create(FolderPickerFragment instance) {
        return this;
    }

    @Override
    public void inject(FolderPickerFragment instance) {
        component.injectInjectableDialogFragment(instance);
    }
}
