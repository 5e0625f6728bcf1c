/*
 * Wraps the MRZ camera activity layout and exposes its single MRZCameraView child, with the root
 * kept as a FrameLayout. inflate creates the tree and passes it to bind, and a missing child makes
 * bind throw a NullPointerException naming the id.
 */
package io.gallero.sdk.ui.mrz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.mycrafty.mycrafty.R;
import io.gallero.sdk.ui.view.mrz.MRZCameraView;

/**
 * View binding of layout gallero_sdk_activity_mrz_camera.
 */
public final class GalleroSdkActivityMrzCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MRZCameraView mrzCameraView;

  private GalleroSdkActivityMrzCameraBinding(@NonNull FrameLayout rootView, @NonNull MRZCameraView mrzCameraView) {
    this.rootView = rootView;
    this.mrzCameraView = mrzCameraView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityMrzCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityMrzCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so only layout params come from parent; the manual addView below means
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_mrz_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityMrzCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mrzCameraView;
      MRZCameraView mrzCameraView = rootView.findViewById(id);
      if (mrzCameraView == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a FrameLayout; another root type would throw
      // ClassCastException.
      return new GalleroSdkActivityMrzCameraBinding((FrameLayout) rootView, mrzCameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
