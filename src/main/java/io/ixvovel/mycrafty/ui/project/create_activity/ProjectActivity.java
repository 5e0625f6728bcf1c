/*
 * Shows one project's detail screen, given either a parcelled project or a project id in the
 * intent. A parcelled project makes it add the detail fragment directly. A UUID id makes a
 * ProjectViewModel load the project for the current user, and each emission passes through
 * showProject. The project kept in the field feeds the toolbar title and the menu, whose items
 * open the details screen and the members settings. Back goes to the current BaseFragment when
 * there is one. Without a project extra or a UUID id the activity finishes at once.
 */
package io.ixvovel.mycrafty.ui.project.create_activity;

import app.project.ProjectViewModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseAuth;

import org.jetbrains.annotations.NotNull;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.utils.logging.Logger;

import app.files.UuidUtils;

import app.network.NetworkState;

import app.ui.binding.MainActivityBinding;

import app.project.detail.ProjectDetailFragment;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.BaseFragment;
import io.ixvovel.mycrafty.ui.base.InjectableActivity;
import io.ixvovel.mycrafty.ui.project.details_activity.ProjectDetailsActivity;
import io.ixvovel.mycrafty.ui.project.settings.ProjectSettingsActivity;

public class ProjectActivity extends InjectableActivity {

    private MainActivityBinding binding;

    /**
     * Null until a project arrives; the title and menu handling read it and fall back while it is
     * null.
     */
    private Project project;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A null project is ignored. A fragment is added only when the project id changes, so repeated
     * emissions of the same project do not add more fragments. On recreation the first emission
     * only keeps the project, as the fragment manager has restored the content.
     */
    private void showProject(Project project) {
        if (project == null) return;

        // Example: a first emission with id A adds a fragment, a repeat of A is skipped, and a
        // later emission with id B calls addFragment again for B.
        if (this.project == null || !this.project.getId().equals(project.getId())) {
            // True only for the first project when a fragment tagged with ProjectDetailFragment's
            // class toString() already exists, as after recreation.
            boolean restored = this.project == null
                    && getSupportFragmentManager().findFragmentByTag(ProjectDetailFragment.class.toString()) != null;
            this.project = project;
            if (!restored) addFragment(R.id.content_main, ProjectDetailFragment.newInstance(project, getIntent()));
        }
    }

    @Override
    public void onBackPressed() {
        // When the current content is a BaseFragment, Back is handed to it entirely. Otherwise
        // default handling applies.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_main);
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Toolbar navigation goes through onBackPressed, so it gets the same fragment-first
        // handling as the Back key.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // A parcelled project wins over an id. On recreation the fragment manager restores the
        // content, so nothing is added again; only the project is kept for the menu and title.
        if (getIntent().hasExtra("KEY_PROJECT")) {
            Project project = getIntent().getParcelableExtra("KEY_PROJECT");

            if (savedInstanceState == null) {
                if (project != null) {
                    showProject(project);
                } else {
                    Logger.e("[ProjectActivity] project is null");
                    finish();
                }
            } else {
                this.project = project;
            }
        } else if (UuidUtils.isUuid(getIntent().getStringExtra("KEY_PROJECT_ID"))) {
            String projectId = getIntent().getStringExtra("KEY_PROJECT_ID");
            // The ViewModel is scoped to the activity and outlives configuration changes; the
            // observer is bound to the activity lifecycle.
            ProjectViewModel vm = new ViewModelProvider(this, viewModelFactory).get(ProjectViewModel.class);
            vm.load(projectId, FirebaseAuth.getInstance().getUid());
            // After recreation LiveData delivers its latest value again; the restored check in
            // showProject keeps this from adding a second fragment.
            vm.getProjectData().observe(this, this::showProject);

        } else {
            finish();
            // Returning skips the action bar setup for an activity that is finishing.
            return;
        }

        if (getSupportActionBar() != null) {
            // The default title is hidden; onCreateOptionsMenu sets the visible title through
            // setToolbarTitle.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first means a repeated call, such as after invalidateOptionsMenu, does not
        // duplicate the items.
        menu.clear();

        getMenuInflater().inflate(R.menu.project_chat_menu, menu);

        // Before a project is known the title is passed as null.
        setToolbarTitle(R.drawable.ic_close_colored, project != null ? project.getName() : null);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        // While no project is known, the menu items fall through to default handling.
        if (project == null) return super.onOptionsItemSelected(item);

        if (item.getItemId() == R.id.projectChatMenuMoreItem) {
            ProjectDetailsActivity.openDetails(this, project.getId());
            return true;
        }
        if (item.getItemId() == R.id.projectChatMenuMembersItem) {
            Intent intent = new Intent(this, ProjectSettingsActivity.class);
            intent.putExtra("extra_project_id", project.getId());
            intent.putExtra("extra_project_path", 3);
            startActivity(intent);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public static class ProjectActivityLauncher {
        public void start(Context context, Project project) {
            Intent intent = new Intent(context, ProjectActivity.class);
            // Only the parcelled project is sent, so onCreate takes the KEY_PROJECT branch without
            // any loading.
            intent.putExtra("KEY_PROJECT", project);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onNetworkStatusChanged(NetworkState networkState) {
        super.onNetworkStatusChanged(networkState);

        // isOffline comes from the base class; the bar shows only while offline.
        binding.connectionCheckBar.getRoot().setVisibility(isOffline() ? View.VISIBLE : View.GONE);
    }
}
