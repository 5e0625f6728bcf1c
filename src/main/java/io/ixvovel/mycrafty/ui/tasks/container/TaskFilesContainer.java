/*
 * Hosts ProjectFilesFragment inside a toolbar screen titled with the attachments string. It passes
 * along the launching intent's extras plus an access-management flag, and shows the connection bar
 * only while offline.
 */
package io.ixvovel.mycrafty.ui.tasks.container;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import de.mycrafty.mycrafty.R;

import app.auth.AuthProvider;
import app.network.NetworkState;

import io.ixvovel.mycrafty.ui.base.InjectableActivity;
import io.ixvovel.mycrafty.ui.project.files.ProjectFilesFragment;

public class TaskFilesContainer extends InjectableActivity {

    /**
     * Set by TaskFilesContainer_MembersInjector; it must be present before onCreate, which reads
     * it without a null check.
     */
    protected AuthProvider featureToggles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crafty);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's own title is blanked because the separate toolbar_title view shows the
        // text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // getExtras returns null when the intent has no extras, so this screen must be started
        // with at least one extra.
        Bundle args = getIntent().getExtras();
        // The flag's value comes from isEmailAllowed, called with the same key under which it is
        // stored.
        args.putBoolean("feature_accessmanagement", featureToggles.isEmailAllowed("feature_accessmanagement"));
        ProjectFilesFragment content = new ProjectFilesFragment();
        content.setArguments(args);

        addFragment(R.id.content_main, content);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.attachments);
    }

    @Override
    protected void onNetworkStatusChanged(NetworkState status) {
        super.onNetworkStatusChanged(status);
        View connectionCheckBar = findViewById(R.id.connectionCheckBar);
        // The bar is looked up on every status change and skipped when the layout does not contain
        // it.
        if (connectionCheckBar != null) {
            connectionCheckBar.setVisibility(isOffline() ? View.VISIBLE : View.GONE);
        }
    }
}
