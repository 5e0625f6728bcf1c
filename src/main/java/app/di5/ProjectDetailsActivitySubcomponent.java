/*
 * Dagger Android injector for ProjectDetailsActivity instances, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.project.details_activity.ProjectDetailsActivity;

public interface ProjectDetailsActivitySubcomponent extends AndroidInjector<ProjectDetailsActivity> {

    public interface Builder extends AndroidInjector.Factory<ProjectDetailsActivity> {
    }
}
