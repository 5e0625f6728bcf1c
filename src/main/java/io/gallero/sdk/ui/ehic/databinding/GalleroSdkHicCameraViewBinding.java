/*
 * Connects the HIC camera view layout to code: bind looks up seven required views under the root
 * in a fixed order, hands the permission placeholder subtree to its own binding, and stores them
 * beside the FrameLayout root. Both inflate overloads inflate the layout and then call bind, so
 * every path goes through the same checks.
 */
package io.gallero.sdk.ui.ehic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.mycrafty.mycrafty.R;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.FinderOverlayView;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.widget.CancelView;

/**
 * View binding of layout gallero_sdk_hic_camera_view.
 */
public final class GalleroSdkHicCameraViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GalleroCameraContainerView galleroCameraView;

  @NonNull
  public final FinderOverlayView finderOverlay;

  @NonNull
  public final TextView finderDescription;

  @NonNull
  public final LinearLayout cameraTopToolbar;

  @NonNull
  public final CancelView cancelView;

  @NonNull
  public final CheckableImageButton flashBtn;

  /**
   * Not a separate view: bind assigns the flashBtn object here too, so both fields point at one
   * button and changing one changes the other.
   */
  @NonNull
  public final CheckableImageButton flashIcon;

  /**
   * A nested binding rather than a view, created from the placeholder root found under
   * cameraPermissionView.
   */
  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  private GalleroSdkHicCameraViewBinding(@NonNull FrameLayout rootView, @NonNull GalleroCameraContainerView galleroCameraView, @NonNull FinderOverlayView finderOverlay, @NonNull TextView finderDescription, @NonNull LinearLayout cameraTopToolbar, @NonNull CancelView cancelView, @NonNull CheckableImageButton flashBtn, @NonNull CheckableImageButton flashIcon, @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView) {
    this.rootView = rootView;
    this.galleroCameraView = galleroCameraView;
    this.finderOverlay = finderOverlay;
    this.finderDescription = finderDescription;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelView = cancelView;
    this.flashBtn = flashBtn;
    this.flashIcon = flashIcon;
    this.cameraPermissionView = cameraPermissionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkHicCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the view afterwards, so attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static GalleroSdkHicCameraViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallero_sdk_hic_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkHicCameraViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and the first missing one breaks out with id still set to
    // it; for example, if finderDescription is absent, galleroCameraView and finderOverlay are
    // found, id becomes R.id.finderDescription, and the exception names that id while the toolbar,
    // cancel view, flash button and placeholder are never looked up.
    missingId: {
      id = R.id.galleroCameraView;
      GalleroCameraContainerView galleroCameraView = rootView.findViewById(id);
      if (galleroCameraView == null) {
        break missingId;
      }
      id = R.id.finderOverlay;
      FinderOverlayView finderOverlay = rootView.findViewById(id);
      if (finderOverlay == null) {
        break missingId;
      }
      id = R.id.finderDescription;
      TextView finderDescription = rootView.findViewById(id);
      if (finderDescription == null) {
        break missingId;
      }
      id = R.id.cameraTopToolbar;
      LinearLayout cameraTopToolbar = rootView.findViewById(id);
      if (cameraTopToolbar == null) {
        break missingId;
      }
      id = R.id.cancelView;
      CancelView cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }
      id = R.id.flashBtn;
      CheckableImageButton flashBtn = rootView.findViewById(id);
      if (flashBtn == null) {
        break missingId;
      }
      // Reuses the flash button found above instead of a second lookup, so flashIcon can never be
      // missing on its own.
      CheckableImageButton flashIcon = flashBtn;
      id = R.id.cameraPermissionView;
      View cameraPermissionViewView = rootView.findViewById(id);
      if (cameraPermissionViewView == null) {
        break missingId;
      }
      // The placeholder's own bind runs on that view's subtree, only after all the other views
      // have been found.
      GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionViewView);
      return new GalleroSdkHicCameraViewBinding((FrameLayout) rootView, galleroCameraView, finderOverlay, finderDescription, cameraTopToolbar, cancelView, flashBtn, flashIcon, cameraPermissionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives a full name such as <package>:id/finderOverlay, so the message
    // identifies which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
