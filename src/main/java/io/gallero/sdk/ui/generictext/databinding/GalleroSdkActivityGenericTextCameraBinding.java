/*
 * Wraps the generic text camera activity layout, whose root must be a FrameLayout, and exposes its
 * single TextDataCameraView child as a non-null field. Callers either go through inflate, which
 * builds the tree and then calls bind, or call bind on a tree they already hold. bind fails fast
 * with a NullPointerException that names the resource id when the child is absent, so a layout
 * edit that drops it surfaces at binding time rather than at first use.
 */
package io.gallero.sdk.ui.generictext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.mycrafty.mycrafty.R;
import io.gallero.sdk.ui.view.generictext.TextDataCameraView;

/**
 * View binding of layout gallero_sdk_activity_generic_text_camera.
 */
public final class GalleroSdkActivityGenericTextCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextDataCameraView genericTextCameraView;

  private GalleroSdkActivityGenericTextCameraBinding(@NonNull FrameLayout rootView, @NonNull TextDataCameraView genericTextCameraView) {
    this.rootView = rootView;
    this.genericTextCameraView = genericTextCameraView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityGenericTextCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkActivityGenericTextCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching the root; the attach is done by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_generic_text_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityGenericTextCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.genericTextCameraView;
      TextDataCameraView genericTextCameraView = rootView.findViewById(id);
      if (genericTextCameraView == null) {
        break missingId;
      }
      return new GalleroSdkActivityGenericTextCameraBinding((FrameLayout) rootView, genericTextCameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
