/*
 * Inflates or wraps the camera-permission placeholder layout and exposes its description text,
 * icon, enable-camera button and root layout as typed fields. Both inflate overloads funnel into
 * bind, which looks up the three children by ID and casts the root to LinearLayout. It throws a
 * NullPointerException naming the first child ID it cannot find.
 */
package io.gallero.sdk.ui.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.gallero.sdk.ui.base.R;

import androidx.viewbinding.ViewBinding;

public final class GalleroSdkCameraViewPermissionPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cameraPermissionDescription;

  @NonNull
  public final ImageView cameraPermissionIcon;

  /**
   * Refers to the same LinearLayout as the private root, since bind fills both from the one view.
   */
  @NonNull
  public final LinearLayout cameraPermissionView;

  @NonNull
  public final Button enableCameraBtn;

  private GalleroSdkCameraViewPermissionPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cameraPermissionDescription, @NonNull ImageView cameraPermissionIcon,
      @NonNull LinearLayout cameraPermissionView, @NonNull Button enableCameraBtn) {
    this.rootView = rootView;
    this.cameraPermissionDescription = cameraPermissionDescription;
    this.cameraPermissionIcon = cameraPermissionIcon;
    this.cameraPermissionView = cameraPermissionView;
    this.enableCameraBtn = enableCameraBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkCameraViewPermissionPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkCameraViewPermissionPlaceholderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent; attaching happens
    // afterwards, and only on request.
    View root = inflater.inflate(R.layout.gallero_sdk_camera_view_permission_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkCameraViewPermissionPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run description, then icon, then button, and id is updated before each one, so a
    // layout lacking both the icon and the button is reported as missing the icon.
    missingId: {
      id = R.id.camera_permission_description;
      TextView cameraPermissionDescription = rootView.findViewById(id);
      if (cameraPermissionDescription == null) {
        break missingId;
      }

      id = R.id.camera_permission_icon;
      ImageView cameraPermissionIcon = rootView.findViewById(id);
      if (cameraPermissionIcon == null) {
        break missingId;
      }

      // No lookup is made for the permission view because the root itself fills that role. This
      // cast, like the one below, fails with ClassCastException if the layout root is not a
      // LinearLayout.
      LinearLayout cameraPermissionView = (LinearLayout) rootView;

      id = R.id.enable_camera_btn;
      Button enableCameraBtn = rootView.findViewById(id);
      if (enableCameraBtn == null) {
        break missingId;
      }

      return new GalleroSdkCameraViewPermissionPlaceholderBinding((LinearLayout) rootView,
          cameraPermissionDescription, cameraPermissionIcon, cameraPermissionView, enableCameraBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
