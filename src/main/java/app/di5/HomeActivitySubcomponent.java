/*
 * Dagger Android injector for HomeActivity, with a Builder that is its AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;

public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {

    public interface Builder extends AndroidInjector.Factory<HomeActivity> {
    }
}
