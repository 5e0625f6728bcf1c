/*
 * Binds the multiple objects detector layout, holding the camera container, polygon overlay, top
 * and bottom toolbars with their buttons, progress views and permission placeholder as non-null
 * typed fields. inflate builds the tree from the layout and calls bind, which also accepts a tree
 * inflated elsewhere. bind checks the children one by one in a fixed order and throws a
 * NullPointerException naming the first id that finds no view. Unlike the flash alias in the other
 * camera bindings, the batch and flash controls here each consist of a container, an icon and a
 * text looked up by separate ids. The root is exposed twice, through getRoot and through
 * cameraRootLayout.
 */
package io.gallero.sdk.ui.multipleobjects.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.mycrafty.mycrafty.R;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.camera.ShutterButton;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.multiple_objects.MultiplePolygonsView;
import io.gallero.sdk.ui.view.widget.ProgressAnimationView;

/**
 * View binding of layout gallero_sdk_multiple_objects_detector_view.
 */
public final class GalleroSdkMultipleObjectsDetectorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GalleroCameraContainerView cameraView;

  @NonNull
  public final MultiplePolygonsView polygonView;

  @NonNull
  public final LinearLayout topToolbar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CheckableFrameLayout batchButton;

  @NonNull
  public final CheckableImageButton batchButtonIcon;

  @NonNull
  public final TextView batchButtonText;

  @NonNull
  public final CheckableFrameLayout flashButton;

  @NonNull
  public final CheckableImageButton flashButtonIcon;

  @NonNull
  public final TextView flashButtonText;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ProgressAnimationView fadeAnimationView;

  @NonNull
  public final LinearLayout bottomToolbar;

  @NonNull
  public final ShutterButton shutterButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * Set from the same object as rootView, so it is the layout root and not a child looked up by
   * id.
   */
  @NonNull
  public final FrameLayout cameraRootLayout;

  /**
   * Receives the root twice, once as rootView and once as cameraRootLayout, because bind passes
   * the same cast view for both.
   */
  private GalleroSdkMultipleObjectsDetectorViewBinding(@NonNull FrameLayout rootView, @NonNull GalleroCameraContainerView cameraView, @NonNull MultiplePolygonsView polygonView, @NonNull LinearLayout topToolbar, @NonNull Button cancelButton, @NonNull CheckableFrameLayout batchButton, @NonNull CheckableImageButton batchButtonIcon, @NonNull TextView batchButtonText, @NonNull CheckableFrameLayout flashButton, @NonNull CheckableImageButton flashButtonIcon, @NonNull TextView flashButtonText, @NonNull ProgressBar progressView, @NonNull ProgressAnimationView fadeAnimationView, @NonNull LinearLayout bottomToolbar, @NonNull ShutterButton shutterButton, @NonNull Button saveButton, @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView, @NonNull FrameLayout cameraRootLayout) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.polygonView = polygonView;
    this.topToolbar = topToolbar;
    this.cancelButton = cancelButton;
    this.batchButton = batchButton;
    this.batchButtonIcon = batchButtonIcon;
    this.batchButtonText = batchButtonText;
    this.flashButton = flashButton;
    this.flashButtonIcon = flashButtonIcon;
    this.flashButtonText = flashButtonText;
    this.progressView = progressView;
    this.fadeAnimationView = fadeAnimationView;
    this.bottomToolbar = bottomToolbar;
    this.shutterButton = shutterButton;
    this.saveButton = saveButton;
    this.cameraPermissionView = cameraPermissionView;
    this.cameraRootLayout = cameraRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkMultipleObjectsDetectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkMultipleObjectsDetectorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so only layout params come from parent; the explicit addView below needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gallero_sdk_multiple_objects_detector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkMultipleObjectsDetectorViewBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so a break leaves it on the missing view; for example,
    // if only the save button is absent, fifteen lookups pass and id holds
    // R.id.multipleObjectsSaveButton.
    int id;
    missingId: {
      // The preview is found under camera_preview_view, not under galleroCameraView as in the
      // other camera bindings, so the layout must keep that id.
      id = R.id.camera_preview_view;
      GalleroCameraContainerView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }
      id = R.id.multipleObjectsPolygonView;
      MultiplePolygonsView polygonView = rootView.findViewById(id);
      if (polygonView == null) {
        break missingId;
      }
      id = R.id.multipleObjectsTopToolbar;
      LinearLayout topToolbar = rootView.findViewById(id);
      if (topToolbar == null) {
        break missingId;
      }
      id = R.id.multipleObjectsCancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.multipleObjectsBatchButton;
      CheckableFrameLayout batchButton = rootView.findViewById(id);
      if (batchButton == null) {
        break missingId;
      }
      // The batch icon is a distinct view with its own id, so it can be missing even when its
      // container batchButton was found.
      id = R.id.multipleObjectsBatchButtonIcon;
      CheckableImageButton batchButtonIcon = rootView.findViewById(id);
      if (batchButtonIcon == null) {
        break missingId;
      }
      id = R.id.multipleObjectsBatchButtonText;
      TextView batchButtonText = rootView.findViewById(id);
      if (batchButtonText == null) {
        break missingId;
      }
      id = R.id.multipleObjectsFlashButton;
      CheckableFrameLayout flashButton = rootView.findViewById(id);
      if (flashButton == null) {
        break missingId;
      }
      // As with the batch control, the flash container, icon and text are three separate lookups,
      // each of which can end the binding.
      id = R.id.multipleObjectsFlashButtonIcon;
      CheckableImageButton flashButtonIcon = rootView.findViewById(id);
      if (flashButtonIcon == null) {
        break missingId;
      }
      id = R.id.multipleObjectsFlashButtonText;
      TextView flashButtonText = rootView.findViewById(id);
      if (flashButtonText == null) {
        break missingId;
      }
      id = R.id.multipleObjectsProgressView;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.multipleObjectsFadeAnimationView;
      ProgressAnimationView fadeAnimationView = rootView.findViewById(id);
      if (fadeAnimationView == null) {
        break missingId;
      }
      id = R.id.multipleObjectsBottomToolbar;
      LinearLayout bottomToolbar = rootView.findViewById(id);
      if (bottomToolbar == null) {
        break missingId;
      }
      id = R.id.multipleObjectsShutterButton;
      ShutterButton shutterButton = rootView.findViewById(id);
      if (shutterButton == null) {
        break missingId;
      }
      id = R.id.multipleObjectsSaveButton;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.cameraPermissionView;
      View cameraPermissionViewView = rootView.findViewById(id);
      if (cameraPermissionViewView == null) {
        break missingId;
      }
      // The placeholder view becomes the root of its own nested binding, which resolves the
      // children under it.
      GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionViewView);
      // Both casts act on the same root view, so a non-FrameLayout root raises ClassCastException
      // here after all lookups have passed.
      return new GalleroSdkMultipleObjectsDetectorViewBinding((FrameLayout) rootView, cameraView, polygonView, topToolbar, cancelButton, batchButton, batchButtonIcon, batchButtonText, flashButton, flashButtonIcon, flashButtonText, progressView, fadeAnimationView, bottomToolbar, shutterButton, saveButton, cameraPermissionView, (FrameLayout) rootView);
    }
    // Only reached after a break; the stored id is turned into its package-qualified name, such as
    // the multipleObjects ids above, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
