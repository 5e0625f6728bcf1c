/*
 * Dagger Android injector for MapsActivity, with a Builder that is its AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.project.maps.activity.MapsActivity;

public interface MapsActivitySubcomponent extends AndroidInjector<MapsActivity> {

    public interface Builder extends AndroidInjector.Factory<MapsActivity> {
    }
}
