/*
 * Dagger Android injector for HomeFragment, with a Builder acting as its factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import home.HomeFragment;

public interface TimeDetailSubcomponent extends AndroidInjector<HomeFragment> {

    public interface Builder extends AndroidInjector.Factory<HomeFragment> {
    }
}
