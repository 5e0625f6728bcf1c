/*
 * One object serves as both factory and injector. create ignores the fragment and returns this
 * same object, and inject fills the fragment from the shared AppComponent: first its base class's
 * members, then the company manager.
 */
package app.ui.employee;

import app.di5.AppComponent;
import app.di5.EmployeeDetailFragmentSubcomponent;

/**
 * EmployeeDetailFragment's injector, as Dagger generates it for EmployeeDetailFragmentSubcomponent: the base class's members, then its own.
 */
public final class EmployeeDetailFragmentSubcomponentImpl implements EmployeeDetailFragmentSubcomponent.Factory, EmployeeDetailFragmentSubcomponent {
    private final AppComponent component;

    public EmployeeDetailFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    /**
     * Nothing is kept per fragment, so one instance can inject every fragment it is handed.
     */
    @Override
    public EmployeeDetailFragmentSubcomponent create(EmployeeDetailFragment instance) {
        return this;
    }

    @Override
    public void inject(EmployeeDetailFragment instance) {
        component.injectInjectableFragment(instance);
        EmployeeDetailInjector.injectCompanyManager(instance, component.companyManager());
    }
}
