/*
 * Injects an EmployeesFragment from AppComponent. `create` returns this object, and `inject` sets
 * the InjectableFragment members, then the event bus field to the app-scoped AnalyticsTracker and
 * the repository field to the CompanyManager.
 */
package app.company2;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * EmployeesFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class EmployeesFragmentSubcomponentImpl implements AndroidInjector.Factory<EmployeesFragment>, AndroidInjector<EmployeesFragment> {
    private final AppComponent component;

    public EmployeesFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<EmployeesFragment> create(EmployeesFragment instance) {
        // Ignores the instance, so one object serves as both factory and injector.
        return this;
    }

    @Override
    public void inject(EmployeesFragment instance) {
        component.injectInjectableFragment(instance);
        EmployeesFragmentInjector.injectEventBus(instance, component.analyticsTracker());
        EmployeesFragmentInjector.injectRepository(instance, component.companyManager());
    }
}
