/*
 * Injects a scan preview fragment; create returns this same object, so the factory and the
 * injector are one instance. inject first fills the base fragment's members through the app
 * component, then sets the view model factory that the component provides.
 */
package gallero.preview;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * ScanPreviewFragment's injector: its base class's members, then the view model factory.
 */
public final class ScanPreviewFragmentSubcomponentImpl implements AndroidInjector.Factory<ScanPreviewFragment>, AndroidInjector<ScanPreviewFragment> {
    private final AppComponent component;

    public ScanPreviewFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<ScanPreviewFragment> create(ScanPreviewFragment instance) {
        return this;
    }

    @Override
    public void inject(ScanPreviewFragment instance) {
        component.injectBaseInjectFragment(instance);
        ScanPreviewFragmentInjector.injectViewModelFactory(instance, component.viewModelFactory());
    }
}
