/*
 * Dagger Android injector for TimeListFragment, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.tasks.time.view.timelist.TimeListFragment;

public interface TimeListSubcomponent extends AndroidInjector<TimeListFragment> {

    public interface Builder extends AndroidInjector.Factory<TimeListFragment> {
    }
}
