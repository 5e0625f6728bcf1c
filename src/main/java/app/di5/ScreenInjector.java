/*
 * Dagger Android injector for ArchiveListFragment, with a Builder acting as its factory.
 */
package app.di5;

import archive.ArchiveListFragment;
import dagger.android.AndroidInjector;

public interface ScreenInjector extends AndroidInjector<ArchiveListFragment> {

    public interface Builder extends AndroidInjector.Factory<ArchiveListFragment> {
    }
}
