package app.employee;

import app.di5.AppComponent;
import app.di5.EditEmployeeFragmentSubcomponent;

/**
 * EditEmployeeFragment's injector, as Dagger generates it for EditEmployeeFragmentSubcomponent: the base class's members, then its own.
 */
public final class EditEmployeeFragmentSubcomponentImpl implements EditEmployeeFragmentSubcomponent.Factory, EditEmployeeFragmentSubcomponent {
    private final AppComponent component;

    public EditEmployeeFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public EditEmployeeFragmentSubcomponent create(EditEmployeeFragment instance) {
        return this;
    }

    @Override
    public void inject(EditEmployeeFragment instance) {
        component.injectInjectableFragment(instance);
    }
}
