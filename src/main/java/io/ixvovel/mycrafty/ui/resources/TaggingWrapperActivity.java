/*
 * Hosts a ChatTaggingFragment in the toolbar layout to edit the tag list passed in the starting
 * intent, with tags editable and the resource flag set. onCreate builds the fragment's argument
 * bundle and installs it through replaceFragment. Back presses go to that fragment whenever it is
 * the one shown.
 */
package io.ixvovel.mycrafty.ui.resources;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import app.base.BaseInjectActivity;

import de.mycrafty.mycrafty.R;

import app.ui.tagging.ChatTaggingFragment;

public class TaggingWrapperActivity extends BaseInjectActivity {

    protected void replaceFragment(final int containerViewId, final Fragment fragment) {

        // The transaction is skipped when canUpdateUi reports that the activity is destroyed or
        // finishing and is below RESUMED.
        if (canUpdateUi()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // isStateSaved exists from API 26 on; committing after the state is saved would throw, so
        // the fragment is dropped instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && fragmentManager.isStateSaved()) {
            return;
        }

        // commitNow attaches the fragment synchronously, before onCreate returns, and uses its
        // class string as the tag.
        fragmentManager.beginTransaction()
                .replace(containerViewId, fragment, fragment.getClass().toString())
                .commitNow();
    }

    public boolean canUpdateUi() {
        return (isDestroyed() || isFinishing()) && !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_main);
        // The tagging fragment handles back itself; any other content gets the default back
        // behaviour.
        if (fragment instanceof ChatTaggingFragment) {
            ((ChatTaggingFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar);

        Fragment fragment = new ChatTaggingFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ProjectChatTaggingFragment.KEY_TAG_LIST", getIntent().getStringArrayListExtra("tagList"));
        bundle.putString("ProjectChatTaggingFragment.KEY_MODE", "MODE_TAG_LIST");
        bundle.putBoolean("ProjectChatTaggingFragment.KEY_TAGS_EDITABLE", true);
        bundle.putBoolean("isResource", true);
        fragment.setArguments(bundle);
        replaceFragment(R.id.content_main, fragment);
    }
}
