/*
 * Dagger Android injector for TaggingWrapperActivity, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.resources.TaggingWrapperActivity;

public interface TaggingWrapperActivitySubcomponent extends AndroidInjector<TaggingWrapperActivity> {

    public interface Builder extends AndroidInjector.Factory<TaggingWrapperActivity> {
    }
}
