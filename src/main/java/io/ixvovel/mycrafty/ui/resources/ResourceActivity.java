/*
 * Runs one session of picking, capturing or editing media resources and returns the collected
 * items to the caller. onCreate injects dependencies and gets the ResourcesViewModel. On a fresh
 * start it seeds the view model with paths, the caller code and the project id from the intent,
 * then launchForTask either starts a system intent or shows a camera or image-edit fragment.
 * Picker results are added to the view model in onActivityResult, after which the chat caller with
 * images moves on to image editing and every other case finishes through returnResults.
 */
package io.ixvovel.mycrafty.ui.resources;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.AndroidInjection;
import android.injection.HasAndroidInjector;

import analytics.AnalyticsTracker;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import app.ui.binding.ActivityResourceBinding;

import de.mycrafty.mycrafty.R;

import app.di.ViewModelFactory;

import app.dialog.ActivityUtilsKt;

import app.files.IntentUtility;

import io.ixvovel.mycrafty.ui.base.BaseFragment;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.resources.camera.CameraXFragment;
import io.ixvovel.mycrafty.ui.resources.edit.EditImageFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ResourceActivity extends AppCompatActivity implements HasAndroidInjector {

    /**
     * These package-private fields are filled by ResourceActivityInjector during
     * AndroidInjection.inject in onCreate.
     */
    DispatchingAndroidInjector<Object> androidInjector;

    ViewModelFactory viewModelFactory;

    AnalyticsTracker analyticsTracker;
    ActivityResourceBinding binding;
    ResourcesViewModel viewModel;

    /**
     * Task codes: 103 opens the document picker for images, videos and application files, plus
     * audio for caller 202; 101 shows the camera fragment; 104 picks images and videos; 102 shows
     * the editor; 100 starts video capture. Any other code, such as the -1 default, does nothing.
     * Intent tasks reuse the task code as the request code, which is what onActivityResult matches
     * on.
     */
    private void launchForTask(int task) {
        InjectableFragment fragment = null;
        switch (task) {
            case 103:
                List<String> mimeTypes = new ArrayList<>();
                mimeTypes.add("image/*");
                mimeTypes.add("video/*");
                mimeTypes.add("application/*");
                if (viewModel.getCallingView() == 202) {
                    mimeTypes.add("audio/*");
                }
                ActivityUtilsKt.startActivitySafely(this, IntentUtility.createOpenDocumentIntent(mimeTypes.toArray(new String[0])
                ), 103, binding.getRoot());
                break;
            case 101:
                fragment = CameraXFragment.newInstance(task, 1);
                break;
            case 104:
                ActivityUtilsKt.startActivitySafely(this,
                        IntentUtility.createOpenDocumentIntent(new String[]{"image/*", "video/*"}),
                        104,
                        binding.getRoot());
                break;
            case 102:
                fragment = EditImageFragment.newInstance(task);
                break;
            case 100:
                ActivityUtilsKt.startActivitySafely(this,
                        IntentUtility.getVideoTakeIntent(),
                        100,
                        binding.getRoot());
                break;
        }
        // Only the fragment tasks reach this point. replace is committed without addToBackStack,
        // so onBackPressed sees an empty back stack and uses the default behaviour.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(binding.contentMain.getId(),
                    fragment).commit();
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    public void returnResults() {
        Intent intent = new Intent();
        // With nothing collected no result is set, so the caller gets the default RESULT_CANCELED.
        // The view model also stays unmarked, so onCleared deletes its images.
        if (!viewModel.getResourcesAsUriList().isEmpty()) {
            intent.putStringArrayListExtra("tagList", viewModel.getTagList());
            intent.putParcelableArrayListExtra("resources", viewModel.getResourcesAsUriList());
            // Echoes the starting task code, or -1 if it was absent, so the caller can tell which
            // flow produced the items.
            intent.putExtra("task", getIntent().getIntExtra("task", -1));
            setResult(Activity.RESULT_OK, intent);
            // Marks success so the view model keeps its files when it is cleared.
            viewModel.setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the three intent-based tasks return here; tasks 101 and 102 work through fragments.
        if (requestCode == 103 || requestCode == 104 || requestCode == 100) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri filePath = data.getData();
                ClipData clipData = data.getClipData();
                // Both the single URI and the clip data are read, because multi-select pickers put
                // their items in the clip data.
                if (filePath != null) {
                    viewModel.addUri(filePath);
                }
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        viewModel.addUri(clipData.getItemAt(i).getUri());
                    }
                }
                // A chat caller with at least one image continues to the editor, started with code
                // 104, instead of finishing.
                if (viewModel.isForChatScreen() && !viewModel.getImageList().isEmpty()) {
                    getSupportFragmentManager().beginTransaction().replace(binding.contentMain.getId(),
                            EditImageFragment.newInstance(104)).commit();
                    return;
                }
            }
            // A cancelled or empty result also lands here, and it finishes the activity without a
            // result.
            returnResults();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(binding.contentMain.getId());

        // The fragment gets the back press only when the back stack is not empty and it is a
        // BaseFragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0
                || !(fragment instanceof BaseFragment)
        ) {
            super.onBackPressed();
        }
        else {
            ((BaseFragment) fragment).onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields are ready for any fragments
        // restored during it.
        AndroidInjection.inject(this);
        // A boolean resource decides whether the screen is locked to portrait.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(ResourcesViewModel.class);

        binding = ActivityResourceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Seeding and launching happen only on first creation. After recreation the view model
        // keeps its state and the restored fragment is shown again, so launching again would
        // repeat the task.
        if (savedInstanceState == null) {
            List<String> resourceList = getIntent().getStringArrayListExtra("resources");
            if (resourceList != null) {
                for (String path : resourceList) {
                    viewModel.addImage(new File(path));
                }
            }
            // The caller defaults to 200, which the view model treats as the chat screen.
            viewModel.setCallingView(getIntent().getIntExtra("caller",
                    200));
            viewModel.projectId = getIntent().getStringExtra("projectId");
            launchForTask(getIntent().getIntExtra("task", -1));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*
         * while the camera fragment is shown, the volume buttons take a picture,
         * otherwise they keep their default behaviour
         */
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // There is no break, so for any other fragment the volume keys fall through to the
                // default handling below.
                Fragment fragment = getSupportFragmentManager().findFragmentById(binding.contentMain.getId());
                if (fragment instanceof CameraXFragment) {
                    ((CameraXFragment) fragment).takePicture();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }
}
