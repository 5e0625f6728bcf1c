/*
 * Dagger factory for SupportMapFragment that needs no dependencies, so one factory instance is
 * shared while each get builds a fresh fragment through MapModule.
 */
package app.di4;

import com.google.android.gms.maps.SupportMapFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
                          "unchecked",
                          "rawtypes"
                  })
public final class MapFragmentFactory implements Factory<SupportMapFragment> {
    @Override
    public SupportMapFragment get() {
        return provideMapFragment();
    }

    public static MapFragmentFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SupportMapFragment provideMapFragment() {
        return Preconditions.checkNotNull(MapModule.provideMapFragment());
    }

    // The holder class delays creating the shared instance until create is first called.
    private static final class InstanceHolder {
        private static final MapFragmentFactory INSTANCE = new MapFragmentFactory();
    }
}
