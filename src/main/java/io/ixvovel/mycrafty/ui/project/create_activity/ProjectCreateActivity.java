/*
 * Hosts one of several project screens, chosen by boolean intent flags: project edit, folder edit,
 * folder view, or a folder's archive. init checks the flags in that fixed order and adds the first
 * match to the content area. It runs only when there is no saved state. A folder view without a
 * parcelled folder looks the folder up by id through projectRepository, which
 * ProjectCreateActivityMembersInjector assigns. An offline bar follows network state.
 */
package io.ixvovel.mycrafty.ui.project.create_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import archive.ArchiveListFragment;

import de.mycrafty.mycrafty.R;

import app.dialog.SnackbarUtilsKt;

import app.dialog.ActivityUtilsKt;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.InjectableActivity;

import app.projectlist.ProjectListFragment;

import app.auth.ProjectListController;

import projectedit.ProjectEditFragment;

import app.ui.binding.ToolbarCheckBinding;

import io.ixvovel.mycrafty.utils.logging.Logger;

import app.network.NetworkState;

public class ProjectCreateActivity extends InjectableActivity {
    /**
     * Assigned from outside by the injector, and read only by showFolderFragment.
     */
    protected ProjectListController projectRepository;
    private ToolbarCheckBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ToolbarCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar.toolbar);
        ActivityUtilsKt.setHomeUpEnabled(this, true);

        if (savedInstanceState == null) {
            init();
        }
    }


    /**
     * Used for folder edits, with the same fragment and argument as showProjectEditFragment; only
     * the flag that chose it differs.
     */
    private void showProjectFragment() {
        Fragment projectCreateProjectFragment = new ProjectEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_PROJECT", getIntent().getParcelableExtra("KEY_PROJECT"));
        projectCreateProjectFragment.setArguments(bundle);
        addFragment(R.id.content_main, projectCreateProjectFragment);
    }

    private boolean isFolderView() {
        // A flag counts only when present and true: an absent extra and an extra set to false both
        // give false.
        return getIntent().hasExtra("KEY_FOLDER_VIEW") && getIntent().getBooleanExtra("KEY_FOLDER_VIEW", false);
    }

    private boolean isFolderEdit() {
        return getIntent().hasExtra("KEY_FOLDER_EDIT") && getIntent().getBooleanExtra("KEY_FOLDER_EDIT", false);
    }

    private boolean isArchiveProject() {
        return getIntent().hasExtra("KEY_FOLDER_ARCHIVE_PROJECT") && getIntent().getBooleanExtra("KEY_FOLDER_ARCHIVE_PROJECT", false);
    }

    private boolean isProjectEdit() {
        return getIntent().hasExtra("KEY_PROJECT_EDIT") && getIntent().getBooleanExtra("KEY_PROJECT_EDIT", false);
    }

    private void init() {
        // The order sets precedence: if both KEY_PROJECT_EDIT and KEY_FOLDER_VIEW are true, the
        // edit screen wins. With no flag set, nothing is added.
        if (isProjectEdit()) {
            showProjectEditFragment();
        } else if (isFolderEdit()) {
            showProjectFragment();
        } else if (isFolderView()) {
            showFolderFragment();
        } else if (isArchiveProject()) {
            showArchiveFolder();
        }
    }

    private void showArchiveFolder() {
        // A missing folder extra yields null, which is placed in the arguments as it is.
        Project folder = getIntent().getParcelableExtra("KEY_PROJECT");
        Fragment archiveListFragment = new ArchiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ArchiveListFragment.KEY_FOLDER_ARG", folder);
        archiveListFragment.setArguments(bundle);
        addFragment(R.id.content_main, archiveListFragment);
    }

    private void showFolderFragment() {
        Project parentFolder = getIntent().getParcelableExtra("KEY_PROJECT");

        String documentId = getIntent().getStringExtra("KEY_PROJECT_ID");

        if (parentFolder == null) {
            // Falls back to a lookup by id when no folder was parcelled; documentId is null if
            // that extra is absent too.
            parentFolder = projectRepository.getActiveProjectById(documentId);
        }

        if (parentFolder == null) {
            // With no folder found, only a general error snackbar appears; no fragment is added
            // and the activity stays open.
            SnackbarUtilsKt.showDefaultSnackbar(binding.getRoot(), null, R.string.general_error_title);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_FOLDER", parentFolder);

        Fragment projectListFragment = new ProjectListFragment();
        projectListFragment.setArguments(bundle);
        addFragment(R.id.content_main, projectListFragment);
    }

    private void showProjectEditFragment() {
        Fragment projectCreateFragment = new ProjectEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_PROJECT", getIntent().getParcelableExtra("KEY_PROJECT"));
        projectCreateFragment.setArguments(bundle);
        addFragment(R.id.content_main, projectCreateFragment);
    }

    @Override
    protected void onNetworkStatusChanged(NetworkState networkState) {
        super.onNetworkStatusChanged(networkState);

        binding.connectionCheckBar.getRoot().setVisibility(isOffline() ? View.VISIBLE : View.GONE);
    }

    public static class ProjectCreateLauncher {
        public void start(Context context, Project folder) {

            // Non-folders are logged and ignored without starting anything; a null folder throws
            // NullPointerException here.
            if (!folder.isFolder()) {
                Logger.e("Project must be a folder");
                return;
            }
            Intent intent = new Intent(context, ProjectCreateActivity.class);
            // Only the folder-view flag is set, so init picks showFolderFragment and uses the
            // parcelled folder without a lookup.
            intent.putExtra("KEY_FOLDER_VIEW", true);
            intent.putExtra("KEY_PROJECT", folder);
            context.startActivity(intent);
        }
    }
}
