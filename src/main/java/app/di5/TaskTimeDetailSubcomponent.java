/*
 * Dagger Android injector for TaskTimeDetailFragment, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.tasks.time.view.TaskTimeDetailFragment;

public interface TaskTimeDetailSubcomponent extends AndroidInjector<TaskTimeDetailFragment> {

    public interface Builder extends AndroidInjector.Factory<TaskTimeDetailFragment> {
    }
}
