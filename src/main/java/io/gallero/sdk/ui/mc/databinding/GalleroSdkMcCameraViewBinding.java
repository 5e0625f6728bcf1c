/*
 * Binds the MC camera view layout, holding the camera container, progress and hint views, toolbar
 * controls and permission placeholder as non-null typed fields. inflate builds the tree and calls
 * bind; bind also accepts a tree inflated elsewhere. Each child is looked up in a fixed order, and
 * the first id that finds no view ends the search with a NullPointerException naming it. The
 * cancel control here is a plain Button, and the constructor itself makes flashIcon an alias of
 * flashBtn instead of receiving it from bind.
 */
package io.gallero.sdk.ui.mc.databinding;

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
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.widget.ProgressAnimationView;

/**
 * View binding of layout gallero_sdk_mc_camera_view.
 */
public final class GalleroSdkMcCameraViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GalleroCameraContainerView galleroCameraView;

  @NonNull
  public final ProgressAnimationView fadeAnimationView;

  @NonNull
  public final LinearLayout cameraTopToolbar;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final CheckableImageButton flashBtn;

  /** The same view as flashBtn. */
  @NonNull
  public final CheckableImageButton flashIcon;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * Takes no flashIcon argument; the alias is derived from flashBtn inside the body, so bind
   * passes one fewer view than the field list suggests.
   */
  private GalleroSdkMcCameraViewBinding(@NonNull FrameLayout rootView, @NonNull GalleroCameraContainerView galleroCameraView, @NonNull ProgressAnimationView fadeAnimationView, @NonNull LinearLayout cameraTopToolbar, @NonNull Button cancelBtn, @NonNull CheckableImageButton flashBtn, @NonNull TextView hint, @NonNull ProgressBar progressView, @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView) {
    this.rootView = rootView;
    this.galleroCameraView = galleroCameraView;
    this.fadeAnimationView = fadeAnimationView;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelBtn = cancelBtn;
    this.flashBtn = flashBtn;
    // Assigning flashBtn here makes the alias independent of what bind passes; changing one
    // field's view without the other is not possible.
    this.flashIcon = flashBtn;
    this.hint = hint;
    this.progressView = progressView;
    this.cameraPermissionView = cameraPermissionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkMcCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkMcCameraViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only borrows layout params from parent; attaching is done
    // explicitly below and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.gallero_sdk_mc_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkMcCameraViewBinding bind(@NonNull View rootView) {
    // Holds the last looked-up id; a break leaves it on the view that was missing, e.g. R.id.hint
    // when the hint text is the first absent view.
    int id;
    missingId: {
      id = R.id.galleroCameraView;
      GalleroCameraContainerView galleroCameraView = rootView.findViewById(id);
      if (galleroCameraView == null) {
        break missingId;
      }
      id = R.id.fadeAnimationView;
      ProgressAnimationView fadeAnimationView = rootView.findViewById(id);
      if (fadeAnimationView == null) {
        break missingId;
      }
      id = R.id.cameraTopToolbar;
      LinearLayout cameraTopToolbar = rootView.findViewById(id);
      if (cameraTopToolbar == null) {
        break missingId;
      }
      id = R.id.cancelBtn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }
      id = R.id.flashBtn;
      CheckableImageButton flashBtn = rootView.findViewById(id);
      if (flashBtn == null) {
        break missingId;
      }
      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }
      id = R.id.progressView;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }
      // No flash icon lookup precedes this, since the constructor derives it from the flash
      // button.
      id = R.id.cameraPermissionView;
      View cameraPermissionViewView = rootView.findViewById(id);
      if (cameraPermissionViewView == null) {
        break missingId;
      }
      // Wraps the placeholder subtree in its own binding, which resolves that subtree's children
      // from this view.
      GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionViewView);
      // Reached only after all lookups succeed; the cast requires the layout's root to be a
      // FrameLayout or ClassCastException follows.
      return new GalleroSdkMcCameraViewBinding((FrameLayout) rootView, galleroCameraView, fadeAnimationView, cameraTopToolbar, cancelBtn, flashBtn, hint, progressView, cameraPermissionView);
    }
    // The id left over from the failed step becomes a package-qualified name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
