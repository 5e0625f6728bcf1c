/*
 * Dagger Android injector for AssigneeDetailFragment instances, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.tasks.time.view.assignee.AssigneeDetailFragment;

public interface AssigneeDetailSubcomponent extends AndroidInjector<AssigneeDetailFragment> {

    public interface Builder extends AndroidInjector.Factory<AssigneeDetailFragment> {
    }
}
