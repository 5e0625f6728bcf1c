/*
 * Dagger Android injector for ProjectDetailFragment, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import ui.projectdetail.ProjectDetailFragment;

public interface ProjectDetailFragmentSubcomponent extends AndroidInjector<ProjectDetailFragment> {

    public interface Builder extends AndroidInjector.Factory<ProjectDetailFragment> {
    }
}
