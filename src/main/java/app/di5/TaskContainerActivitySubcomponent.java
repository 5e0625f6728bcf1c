/*
 * Dagger Android injector for TaskContainerActivity instances, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.tasks.container.TaskContainerActivity;

public interface TaskContainerActivitySubcomponent extends AndroidInjector<TaskContainerActivity> {

    public interface Builder extends AndroidInjector.Factory<TaskContainerActivity> {
    }
}
