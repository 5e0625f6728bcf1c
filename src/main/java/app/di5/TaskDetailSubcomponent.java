/*
 * Dagger Android injector for TaskDetailFragment, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.tasks.detail.TaskDetailFragment;

public interface TaskDetailSubcomponent extends AndroidInjector<TaskDetailFragment> {

    public interface Builder extends AndroidInjector.Factory<TaskDetailFragment> {
    }
}
