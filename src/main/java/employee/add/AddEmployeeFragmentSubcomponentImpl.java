/*
 * Acts as both factory and injector for AddEmployeeFragment and draws every dependency from the
 * one AppComponent passed in. inject wires in, in order, the base fragment members, a navigator, a
 * model and a view.
 */
package employee.add;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.base.fragment.standard.BaseStandardFragmentMembersInjector;

/**
 * AddEmployeeFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class AddEmployeeFragmentSubcomponentImpl implements AndroidInjector.Factory<AddEmployeeFragment>, AndroidInjector<AddEmployeeFragment> {
    private final AppComponent component;

    public AddEmployeeFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<AddEmployeeFragment> create(AddEmployeeFragment instance) {
        // The fragment argument is ignored and the same object is returned, so every fragment is
        // injected by this one instance and its shared component.
        return this;
    }

    @Override
    public void inject(AddEmployeeFragment instance) {
        component.injectBaseInjectFragment(instance);
        BaseStandardFragmentMembersInjector.injectNavigator(instance, component.viewModelFactory());
        BaseStandardFragmentMembersInjector.injectModel(instance, EmployeeInteractorImpl_Factory.newInstance(component.companyManager()));
        // The view is built around the fragment itself, while the model is given the component's
        // company manager.
        BaseStandardFragmentMembersInjector.injectView(instance, AddEmployeeViewImpl_Factory.newInstance(instance));
    }
}
