/*
 * Dagger Android injector for ProjectListFragment, with a Builder that is its
 * AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import app.projectlist.ProjectListFragment;

public interface ProjectListFragmentSubcomponent extends AndroidInjector<ProjectListFragment> {

    public interface Builder extends AndroidInjector.Factory<ProjectListFragment> {
    }
}
