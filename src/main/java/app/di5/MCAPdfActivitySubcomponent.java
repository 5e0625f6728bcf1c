/*
 * Dagger Android injector for MCAPdfActivity, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.project.pdf_activity.MCAPdfActivity;

public interface MCAPdfActivitySubcomponent extends AndroidInjector<MCAPdfActivity> {

    public interface Builder extends AndroidInjector.Factory<MCAPdfActivity> {
    }
}
