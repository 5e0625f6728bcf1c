/*
 * Dagger injector for MapsFragment, with a nested factory interface that creates it.
 */
package app.di.timelist;

import dagger.android.AndroidInjector;

import ui.maps.MapsFragment;

/**
 * Injector for {@link MapsFragment}.
 */
public interface TimeListActivityBuilderModule extends AndroidInjector<MapsFragment> {

    interface Builder extends AndroidInjector.Factory<MapsFragment> {
    }
}
