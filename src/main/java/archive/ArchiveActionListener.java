/*
 * Reacts to taps on archived projects in the archive list. A short tap opens a confirm dialog, and
 * on confirmation the project is tracked, the fragment's progress bar is shown and the project is
 * moved through the fragment's projectManager, with failures reported by RestoreCallback. A long
 * tap opens the project for viewing instead. All work goes through the fragment passed in, which
 * must already have its injected fields set.
 */
package archive;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import analytics.AnalyticsMapper;

import app.analytics.UnarchiveProjectEvent;
import app.dialog.DialogsKt;

import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectCreateActivity;

import kotlin.Unit;

import projects.ProjectAdapter;

/**
 * Custom [ProjectAdapter.ProjectActionListener] implemented for
 * when the user wants to click on a [Project] from the [ProjectAdapter].
 */
class ArchiveActionListener implements ProjectAdapter.ProjectActionListener {
    final ArchiveListFragment fragment;

    ArchiveActionListener(ArchiveListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs with the label of whichever dialog button was pressed. Any label other than "confirm"
     * changes nothing. Unit.INSTANCE is returned because the dialog takes a Kotlin function.
     */
    private Unit onRestoreConfirmed(Project project, String button) {
        if ("confirm".equals(button)) {
            this.fragment.eventBus.track(new UnarchiveProjectEvent(project.getId(), AnalyticsMapper.mapProjectType(project.isFolder())));
            ArchiveListFragment.getBinding(fragment).listProgressBar.setVisibility(View.VISIBLE);

            // The progress bar shown just above stays visible until a list or settings update, or
            // RestoreCallback.onError, hides it again.
            this.fragment.projectManager.moveProjectToFolder(FirebaseAuth.getInstance().getUid(), project, new RestoreCallback(this));
        }
        return Unit.INSTANCE;
    }

    /**
     * Asks the user to confirm restoring the clicked project.
     * @param project the clicked project
     */
    @Override
    public void onProjectClick(@NonNull Project project) {
        // The folder and project variants differ only in message and title. Confirm and cancel use
        // the same strings for both.
        DialogsKt.showFragmentChoiceDialog(fragment
            , project.isFolder() ? R.string.fragment_project_folder_restore_dialog_message : R.string.fragment_project_restore_dialog_message
            , project.isFolder() ? R.string.fragment_project_folder_restore_dialog_title : R.string.fragment_project_restore_dialog_title
            , R.string.fragment_project_restore_dialog_confirm
            , null
            , R.string.fragment_project_restore_dialog_cancel
            , (button) -> this.onRestoreConfirmed(project, button)
            );
    }

    @Override
    public void onProjectLongClick(@NonNull Project project) {
        Intent intent;

        // A folder is sent as the whole parcelled Project with the archive flag set. A plain
        // project is sent by id only, so ProjectActivity has to load it itself.
        if(project.isFolder()) {
           intent = new Intent(fragment.requireContext(), ProjectCreateActivity.class);
           intent.putExtra("KEY_FOLDER_ARCHIVE_PROJECT", true);
           intent.putExtra("KEY_PROJECT", project);
        } else {
           intent = new Intent(fragment.requireContext(), ProjectActivity.class);
           intent.putExtra("KEY_PROJECT_ID", project.getId());
        }

        fragment.startActivity(intent);
    }
}
