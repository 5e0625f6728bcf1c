package ui.maps;

import app.di4.GeocoderFactory;
import app.di4.MapFragmentFactory;
import app.di4.PlacesClientFactory;
import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * MapsFragment's injector, as Dagger generates it: the base class's members, then the map pieces
 * from MapModule (a new geocoder, location provider and map fragment per screen).
 */
public final class MapsFragmentSubcomponentImpl implements AndroidInjector.Factory<MapsFragment>, AndroidInjector<MapsFragment> {
    private final AppComponent component;

    public MapsFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<MapsFragment> create(MapsFragment instance) {
        return this;
    }

    @Override
    public void inject(MapsFragment instance) {
        component.injectInjectableFragment(instance);
        MapsFragmentMembersInjector.injectGeocoder(instance, GeocoderFactory.provideGeocoder(component.application()));
        MapsFragmentMembersInjector.injectPresenter(instance, component.locationMapController());
        MapsFragmentMembersInjector.injectLocationSource(instance, PlacesClientFactory.providePlacesClient(component.application()));
        MapsFragmentMembersInjector.injectMapFragment(instance, MapFragmentFactory.provideMapFragment());
    }
}
