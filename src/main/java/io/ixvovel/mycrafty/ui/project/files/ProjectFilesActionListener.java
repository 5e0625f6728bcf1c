package io.ixvovel.mycrafty.ui.project.files;

import io.ixvovel.mycrafty.ui.base.ListBinder;
import io.ixvovel.mycrafty.ui.base.ListSelectionListener;

import java.util.List;

/**
 * Forwards list events to the fragment: refresh to navigateFromParent, item changes to ListBinder.
 */
public final class ProjectFilesActionListener implements ListSelectionListener {
    public final BaseFilesFragment fragment;

    @Override
    public final void onRefresh() {
        BaseFilesFragment.navigateFromParent(fragment);
    }

    @Override
    public void onItemsChanged(List list) {
        ListBinder.setItems(this, list);
    }

    public ProjectFilesActionListener(BaseFilesFragment baseFilesFragment) {
        this.fragment = baseFilesFragment;
    }
}
