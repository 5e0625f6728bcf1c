/*
 * Supplies the scan camera fragment's injector via the generic Android injector interfaces, with
 * one object as factory and injector. It fills the base inject-fragment members, then the view
 * model factory, from the app component.
 */
package app.scan2;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * ScanCameraFragment's injector: its base class's members, then the view model factory.
 */
public final class ScanCameraFragmentSubcomponentImpl implements AndroidInjector.Factory<ScanCameraFragment>, AndroidInjector<ScanCameraFragment> {
    private final AppComponent component;

    public ScanCameraFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<ScanCameraFragment> create(ScanCameraFragment instance) {
        // The fragment argument is not stored; this same object serves every call.
        return this;
    }

    @Override
    public void inject(ScanCameraFragment instance) {
        component.injectBaseInjectFragment(instance);
        ScanCameraFragmentBinder.injectViewModelFactory(instance, component.viewModelFactory());
    }
}
