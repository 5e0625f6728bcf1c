/*
 * Injector for ProjectCreateActivity; its nested Factory creates one from the activity instance to
 * inject.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectCreateActivity;

public interface ProjectCreateActivitySubcomponent extends AndroidInjector<ProjectCreateActivity> {
  interface Factory extends AndroidInjector.Factory<ProjectCreateActivity> { }
}
