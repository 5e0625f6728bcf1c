/*
 * Shows the images gathered for one task as a large preview with a horizontal thumbnail strip, all
 * backed by the activity-scoped ResourcesViewModel. Toolbar buttons open EditFeaturesFragment for
 * the selected file with a tool mode from 100 to 103, open tagging, or delete the selection.
 * Depending on the task, the add button opens the camera or the system picker. On resume, files
 * the editor saved are evicted from Picasso's cache and the selected one is redrawn. Done hands
 * the results to ResourceActivity, and actions are reported to analytics when a project and
 * context are known.
 */
package io.ixvovel.mycrafty.ui.resources.edit;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import timber.log.Timber;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.mycrafty.mycrafty.R;

import analytics.AnalyticsTracker;

import app.analytics.ImageDeletedEvent;
import app.analytics.ImageEditAbortedEvent;
import app.analytics.ImageSavedEvent;
import app.analytics.MoreClickEvent;

import app.attachments.AttachmentAdapter;

import app.dialog.DialogsKt;

import app.files.IntentUtility;

import app.ui.binding.EditImageBinding;

import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.resources.ResourceActivity;
import io.ixvovel.mycrafty.ui.resources.TaggingWrapperActivity;
import io.ixvovel.mycrafty.ui.resources.camera.CameraXFragment;
import io.ixvovel.mycrafty.ui.resources.camera.RoundedTransformation;
import io.ixvovel.mycrafty.ui.resources.ResourcesViewModel;

import java.io.File;

public class EditImageFragment extends InjectableFragment {

    private EditImageBinding binding;
    /**
     * Package-visible so EditImageFragment_MembersInjector can assign it.
     */
    AnalyticsTracker tracker;

    /**
     * Read in onCreate; 101 and 104 decide where the add button leads, and 102 hides adding and
     * deleting.
     */
    private int task;
    private ResourcesViewModel imageViewModel;
    /**
     * Built in onCreateView over the view model's image list; a tap on a thumbnail goes to
     * showImage.
     */
    private AttachmentAdapter thumbnailAdapter;

    public EditImageFragment() {
        super(R.layout.fragment_editimage);
    }

    /**
     * The click is tracked even when the limit blocks it. Under the limit, task 101 swaps in the
     * camera screen and 104 opens the document picker for images with request code 104; any other
     * task does nothing more.
     */
    private void onMoreClicked(View v) {
        sendEvent(ImageAction.MoreSelected);
        if (!imageViewModel.isMaxReached()) {
            switch (task) {
                case 101: // camera
                    replaceFragmentWithAnimation(CameraXFragment.newInstance(task, -1),
                            R.id.content_main, 2);
                    break;
                case 104: // gallery import
                    startActivityForResult(IntentUtility.createOpenDocumentIntent(new String[]{"image/*"}),
                            104);
                    break;
            }
        } else {
            Toast.makeText(getContext(), R.string.toast_message_limit, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Under task 102 the add button keeps its layout space while the delete button gives it up.
     */
    private void updateToolbarVisibility() {
        if (task == 102) {
            binding.addButton.setVisibility(View.INVISIBLE);
            binding.deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * The editor overwrites files in place, so Picasso could still serve the old image for the
     * same file. Each edited file is evicted, only the one on screen is loaded again, and the list
     * is emptied so each file is handled once.
     */
    private void refreshEditedImages() {
        if (imageViewModel != null && !imageViewModel.getEditedFiles().isEmpty()) {
            for (File file : imageViewModel.getEditedFiles()) {
                Picasso.get().invalidate(file);
                if (file.equals(imageViewModel.getSelectedImageFile())) {
                    showImage(file);
                }
            }

            imageViewModel.getEditedFiles().clear();
        }
    }

    /**
     * Other task values ignore the click; the view argument is unused, which lets
     * onDeleteConfirmed pass null.
     */
    private void onCloseClicked(View v) {
        if (task == 101 || task == 102 || task == 104) {
            sendEvent(ImageAction.OverviewClosed);
            onBackPressed();
        }
    }

    /**
     * Only the "confirm" action deletes. The thumbnail index is looked up before removeImage,
     * while the file is still in the list. If no image stays selected afterwards the overview
     * closes; otherwise the new selection is shown.
     */
    private kotlin.Unit onDeleteConfirmed(String action) {
        if (!action.equals("confirm")) return kotlin.Unit.INSTANCE;
        sendEvent(ImageAction.ImageDeleted);
        thumbnailAdapter.removeAt(imageViewModel.getImageList().indexOf(
                imageViewModel.getSelectedImageFile()));
        imageViewModel.removeImage(imageViewModel.getSelectedImageFile(), true);
        if (imageViewModel.getSelectedImageFile() == null) {
            onCloseClicked(null);
        } else {
            showImage(imageViewModel.getSelectedImageFile());
        }

        return kotlin.Unit.INSTANCE;
    }

    /**
     * Nothing happens for a null file or while display metrics are unavailable. The file becomes
     * the selection, its thumbnail is highlighted and scrolled to, and the image is decoded to fit
     * the screen.
     */
    private void showImage(File selectedImage) {
        if (selectedImage != null) {
            if (getDisplayMetrics() != null) {
                imageViewModel.setSelectedFile(selectedImage);
                thumbnailAdapter.setSelectedPosition(imageViewModel.getImageList().indexOf(
                        selectedImage));
                RoundedTransformation transformation = new RoundedTransformation(16, 12);
                if (binding.imageList.getLayoutManager() != null) {
                    binding.imageList.getLayoutManager().scrollToPosition(
                            imageViewModel.getImageList().indexOf(selectedImage));
                }
                Picasso.get().load(selectedImage)
                        .resize(getDisplayMetrics().widthPixels, getDisplayMetrics().heightPixels)
                        .centerInside()
                        .transform(transformation)
                        .into(binding.imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(Exception e) {
                                Timber.e(e, "[EditImageFragment] failed loading image");
                            }
                        });
            }
        }
    }

    private void setupThumbnails() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(binding.imageList.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        binding.imageList.setAdapter(thumbnailAdapter);
        binding.imageList.setLayoutManager(layoutManager);
    }

    /**
     * "task" is the key onCreate reads when there is no saved state.
     */
    public static EditImageFragment newInstance(int tag) {
        Bundle args = new Bundle();
        args.putInt("task", tag);
        EditImageFragment fragment = new EditImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void openEditor(Fragment target) {
        replaceFragmentWithTransition(target, R.id.content_main, 0, true);
    }

    /**
     * Only tasks 101, 102 and 104 return results, and the cast needs the hosting activity to be a
     * ResourceActivity.
     */
    private void onDoneClicked(View v) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (task) {
            case 101:
            case 102:
            case 104:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    sendEvent(ImageAction.ImageCreated);
                    ((ResourceActivity) requireActivity()).returnResults();
                }
                break;
        }
    }

    /**
     * The tag button starts tagging with request code 111 and returns early. The feature buttons
     * pick the editor mode that EditFeaturesFragment reads, and delete asks for confirmation
     * first; none of these acts without a selected file.
     */
    private void onToolbarClicked(View view) {
        Fragment fragment = null;
        int mFeatureFlag = -1;
        int id = view.getId();

        if (id == R.id.btn_tag) {
            Intent intent = new Intent(view.getContext(), TaggingWrapperActivity.class);
            intent.putStringArrayListExtra("tagList", imageViewModel.getTagList());
            startActivityForResult(intent, 111);
            return;
        }

        if (id == R.id.btn_brush) {
            mFeatureFlag = 100;
        } else if (id == R.id.btn_arrow) {
            mFeatureFlag = 101;
        } else if (id == R.id.btn_text) {
            mFeatureFlag = 102;
        } else if (id == R.id.btn_rotate) {
            mFeatureFlag = 103;
        } else if (id == R.id.btn_delete && imageViewModel.getSelectedImageFile() != null) {
            DialogsKt.showFragmentChoiceDialog(this,
                    R.string.fragment_camera_delete_image_msg,
                    R.string.fragment_camera_delete_image_title,
                    R.string.fragment_camera_delete_image_confirm,
                    null,
                    R.string.fragment_camera_delete_image_cancel,
                    this::onDeleteConfirmed);
        }

        if (mFeatureFlag != -1 && imageViewModel.getSelectedImageFile() != null) {
            // The path goes in as the "uri" argument.
            fragment = EditFeaturesFragment.newInstance(mFeatureFlag,
                    imageViewModel.getSelectedImageFile().getPath());
        }

        if (fragment != null) {
            openEditor(fragment);
        }
    }

    /**
     * Nothing is tracked when the overview context or project id is missing.
     */
    private void sendEvent(ImageAction action) {
        String context = imageViewModel.getCameraImageOverviewContext();
        String projectId = imageViewModel.projectId;

        if (context != null && projectId != null) {
            switch (action) {
                case ImageCreated:
                    tracker.track(new ImageSavedEvent(projectId, context));
                    break;
                case MoreSelected:
                    tracker.track(new MoreClickEvent(projectId, context));
                    break;
                case ImageDeleted:
                    tracker.track(new ImageDeletedEvent(projectId, context));
                    break;
                case OverviewClosed:
                    tracker.track(new ImageEditAbortedEvent(projectId, context));
                    break;
            }
        }
    }

    private void setupViews() {
        updateToolbarVisibility();
        binding.closeButton.setOnClickListener(this::onCloseClicked);
        binding.brushButton.setOnClickListener(this::onToolbarClicked);
        binding.arrowButton.setOnClickListener(this::onToolbarClicked);
        binding.textButton.setOnClickListener(this::onToolbarClicked);
        binding.rotateButton.setOnClickListener(this::onToolbarClicked);
        binding.deleteButton.setOnClickListener(this::onToolbarClicked);
        binding.addButton.setOnClickListener(this::onMoreClicked);
        binding.saveButton.setOnClickListener(this::onDoneClicked);
        // The tag icon is outlined for an empty tag list and filled otherwise, the same rule
        // onActivityResult applies after tagging.
        binding.tagButton.setVisibility(imageViewModel.isTaggingEnabled() ? View.VISIBLE : View.INVISIBLE);
        binding.tagButton.setOnClickListener(this::onToolbarClicked);
        binding.tagButton.setImageResource(
                imageViewModel.getTagList().isEmpty() ?
                        R.drawable.ic_tag_header_outline :
                        R.drawable.ic_tag_header_filled);
        setupThumbnails();
        // The preview is filled only when the list holds images.
        if (!imageViewModel.getImageList().isEmpty()) {
            showImage(imageViewModel.getSelectedImageFile());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results that carry data, for tagging (111) or import (104), are handled.
        if ((requestCode == 111 || requestCode == 104) && resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 111: // tag editing
                    imageViewModel.setTagList(data.getStringArrayListExtra("tagList"));
                    binding.tagButton.setImageResource(
                            imageViewModel.getTagList().isEmpty() ?
                                    R.drawable.ic_tag_header_outline :
                                    R.drawable.ic_tag_header_filled);
                    break;
                case 104: // gallery import
                    // A picker result can carry one URI in getData, several in ClipData, or both;
                    // each one is added, then the whole strip is redrawn.
                    Uri uri = data.getData();
                    ClipData clipData = data.getClipData();
                    if (uri != null) {
                        imageViewModel.addUri(uri);
                    }
                    if (clipData != null) {
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            imageViewModel.addUri(clipData.getItemAt(i).getUri());
                        }
                    }
                    thumbnailAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments.
        if (savedInstanceState != null) {
            task = savedInstanceState.getInt("task");
        } else if (getArguments() != null) {
            task = getArguments().getInt("task");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Activity-scoped, so the image list, selection and edited files are the same ones
        // EditFeaturesFragment uses.
        imageViewModel = getActivityScopeViewModelProvider().get(ResourcesViewModel.class);
        binding = EditImageBinding.inflate(inflater);
        thumbnailAdapter = new AttachmentAdapter(imageViewModel.getImageList(), this::showImage);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        setEnterTransition(null);
        // Runs each time the overview comes back to the front, including after an editor closes,
        // which is when the edited list has just been filled.
        refreshEditedImages();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("task", task);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupViews();
    }

    /**
     * Analytics actions; sendEvent maps each one to its own event type.
     */
    enum ImageAction {
        MoreSelected,
        OverviewClosed,
        ImageCreated,
        ImageDeleted
    }
}
