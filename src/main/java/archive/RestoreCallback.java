/*
 * Handles a failed restore started from ArchiveActionListener. It uses the listener's fragment for
 * the offline check, hides the progress bar that the restore showed and displays an error.
 */
package archive;

import android.view.View;

import app.auth.ProjectListController;
import app.dialog.DialogsKt;
import io.ixvovel.mycrafty.utils.logging.Logger;

import de.mycrafty.mycrafty.R;

class RestoreCallback extends ProjectListController.ProjectListListener {
    final ArchiveActionListener listener;

    RestoreCallback(ArchiveActionListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public boolean isUserOffline() {
        return listener.fragment.isOffline();
    }

    @Override
    public void onError(Exception e) {
        // The error is logged even when the fragment is already detached. Only the view updates
        // are skipped.
        Logger.log(e);
        if (listener.fragment.getActivity() == null) return;
        ArchiveListFragment.getBinding(listener.fragment).listProgressBar.setVisibility(View.GONE);
        DialogsKt.showFragmentMessage(listener.fragment, R.string.fragment_detail_archive_project_failed);
    }
}
