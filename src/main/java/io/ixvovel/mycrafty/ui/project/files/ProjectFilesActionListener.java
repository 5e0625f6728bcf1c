/*
 * Adapter that hands permission results from the list selection interface to the files fragment it
 * was built with.
 */
package io.ixvovel.mycrafty.ui.project.files;

import io.ixvovel.mycrafty.ui.base.ListBinder;
import io.ixvovel.mycrafty.ui.base.ListSelectionListener;

import java.util.List;

/**
 * Camera permission result for the files screen: granted goes to navigateFromParent, denied to ListBinder.
 */
public final class ProjectFilesActionListener implements ListSelectionListener {
    /**
     * Set once in the constructor and kept for the listener's lifetime.
     */
    public final BaseFilesFragment fragment;

    @Override
    public final void onPermissionGranted() {
        BaseFilesFragment.navigateFromParent(fragment);
    }

    @Override
    public void onPermissionDenied(List<String> list) {
        // The denied permission names go to ListBinder together with this listener.
        ListBinder.setItems(this, list);
    }

    public ProjectFilesActionListener(BaseFilesFragment baseFilesFragment) {
        this.fragment = baseFilesFragment;
    }
}
