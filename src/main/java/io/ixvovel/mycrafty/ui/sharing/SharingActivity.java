/*
 * Receives content shared from other apps. If a Firebase user is signed in, every incoming uri is
 * handed to SharingViewModel for copying into a local cache and the sharing list is shown;
 * otherwise the share is forwarded to the login screen and this activity closes. While signed in,
 * ProjectSelectViewModel's folder path drives the toolbar title and icon. Back and the toolbar
 * home button climb one folder, and they finish from the top level.
 */
package io.ixvovel.mycrafty.ui.sharing;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import app.network.NetworkState;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity;
import io.ixvovel.mycrafty.ui.base.InjectableActivity;
import io.ixvovel.mycrafty.ui.project.select.ProjectSelectViewModel;

import java.util.List;

import sharing.SharingListFragment;
import sharing.SharingViewModel;

public class SharingActivity extends InjectableActivity {


    /**
     * Created only on the signed-in path of onCreate, and stays null when the activity forwards to
     * login.
     */
    private ProjectSelectViewModel projectViewModel;
    private SharingViewModel sharingViewModel;

    @Override
    public void onBackPressed() {
        // A null or empty path means the top level, so back leaves; otherwise it goes up one
        // folder.
        if (projectViewModel.getFolderPath().getValue() == null || projectViewModel.getFolderPath().getValue().isEmpty()) {
            finish();
        } else {
            projectViewModel.navigateUp();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

        setContentView(R.layout.activity_crafty);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Created before the sign-in check because handleIncomingUris needs it.
        sharingViewModel = new ViewModelProvider(this, viewModelFactory).get(SharingViewModel.class);

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            handleIncomingUris();
            projectViewModel = new ViewModelProvider(this, viewModelFactory).get(ProjectSelectViewModel.class);
            addFragment(R.id.content_main, SharingListFragment.newInstance());
        } else {
            // log in first, then come back with the shared content
            final Intent intent = new Intent(getIntent());
            // The login intent is a copy of the share intent, pointed at the login class, that
            // also carries the whole original under SHARE_INTENT along with its data and clip
            // data.
            intent.setClass(this, AuthenticationActivity.class);
            intent.putExtra("SHARE_INTENT", getIntent());
            intent.putExtra("extra_ff", "log_f");
            intent.setData(getIntent().getData());
            intent.setClipData(getIntent().getClipData());
            startActivity(intent);
            finish();
        }

    }

    private void handleIncomingUris() {
        final Intent intent = getIntent();
        if (intent != null) {
            // Data and clip data are read independently, so a uri present in both is passed to the
            // view model twice.
            if (intent.getData() != null) {
                sharingViewModel.copyResourceToLocalCache(intent.getData());
            }

            if (intent.getClipData() != null) {
                for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                    // Clip items without a uri, such as plain text, are skipped.
                    if (intent.getClipData().getItemAt(i).getUri() != null) {
                        sharingViewModel.copyResourceToLocalCache(intent.getClipData().getItemAt(i).getUri());
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button behaves like back: it goes up one folder or closes the activity.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (projectViewModel != null) {
            // The observer is registered only while the activity is started and is removed again
            // in onStop.
            projectViewModel.getFolderPath().observe(this, this::updateToolbarForProjects);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // No action bar exists until setSupportActionBar has run, so there is nothing to
        // configure.
        if (getSupportActionBar() == null) {
            return;
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (projectViewModel != null) {
            // This removes the folder-path observer that onStart registered.
            projectViewModel.getFolderPath().removeObservers(this);
        }
    }

    private void updateToolbarForProjects(List<Project> folderList) {
        // An empty path shows the close icon and a generic title; otherwise the nav icon and the
        // deepest folder's name, so a path of [A, B] shows "B".
        if (folderList.isEmpty()) {
            setToolbarTitle(R.drawable.ic_close_colored, getString(R.string.wb_project_select));
        } else {
            setToolbarTitle(R.drawable.ic_nav_colored, folderList.get(folderList.size() - 1).getName());
        }
    }

    @Override
    protected void onNetworkStatusChanged(NetworkState state) {
        super.onNetworkStatusChanged(state);
        final View connectionBar = findViewById(R.id.connectionCheckBar);
        if (connectionBar != null) {
            // The bar may be absent from the layout; when present, it shows only while offline.
            connectionBar.setVisibility(isOffline() ? View.VISIBLE : View.GONE);
        }
    }
}
