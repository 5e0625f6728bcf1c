/*
 * Dagger Android injector for BoardToolbarActivity, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.planning.BoardToolbarActivity;

public interface BoardToolbarActivitySubcomponent extends AndroidInjector<BoardToolbarActivity> {

    public interface Builder extends AndroidInjector.Factory<BoardToolbarActivity> {
    }
}
