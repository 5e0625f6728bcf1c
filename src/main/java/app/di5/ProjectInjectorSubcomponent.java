/*
 * Dagger Android injector for SortSettingsDialog, with a Builder acting as its factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import sort.SortSettingsDialog;

public interface ProjectInjectorSubcomponent extends AndroidInjector<SortSettingsDialog> {

    public interface Builder extends AndroidInjector.Factory<SortSettingsDialog> {
    }
}
