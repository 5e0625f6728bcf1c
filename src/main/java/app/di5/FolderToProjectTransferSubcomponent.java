/*
 * Dagger Android injector for FolderToProjectTransferFragment instances, whose nested Builder
 * serves as the matching AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.project.settings.creation.FolderToProjectTransferFragment;

public interface FolderToProjectTransferSubcomponent extends AndroidInjector<FolderToProjectTransferFragment> {

    public interface Builder extends AndroidInjector.Factory<FolderToProjectTransferFragment> {
    }
}
