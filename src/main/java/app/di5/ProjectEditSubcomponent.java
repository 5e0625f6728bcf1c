/*
 * Dagger Android injector for ProjectEditFragment, with a Builder that is its
 * AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import projectedit.ProjectEditFragment;

public interface ProjectEditSubcomponent extends AndroidInjector<ProjectEditFragment> {

    public interface Builder extends AndroidInjector.Factory<ProjectEditFragment> {
    }
}
