/*
 * Dagger Android injector for TaskFilesContainer, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.tasks.container.TaskFilesContainer;

public interface TaskFilesContainerSubcomponent extends AndroidInjector<TaskFilesContainer> {

    public interface Builder extends AndroidInjector.Factory<TaskFilesContainer> {
    }
}
