/*
 * Connects the HIC camera activity layout to code: inflate builds the layout, bind checks that the
 * one required HealthInsuranceCardCameraView is present, and the object keeps the FrameLayout root
 * and that view.
 */
package io.gallero.sdk.ui.ehic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.mycrafty.mycrafty.R;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraView;

/**
 * View binding of layout gallero_sdk_activity_hic_camera.
 */
public final class GalleroSdkActivityHicCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HealthInsuranceCardCameraView hicCameraView;

  private GalleroSdkActivityHicCameraBinding(@NonNull FrameLayout rootView, @NonNull HealthInsuranceCardCameraView hicCameraView) {
    this.rootView = rootView;
    this.hicCameraView = hicCameraView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkActivityHicCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached and added afterwards, so with attachToParent true
   * parent must not be null or addView throws NullPointerException; with false, parent only
   * supplies layout parameters.
   */
  @NonNull
  public static GalleroSdkActivityHicCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallero_sdk_activity_hic_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkActivityHicCameraBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out with id still holding the missing view's
    // id, which the message below then names.
    missingId: {
      id = R.id.hicCameraView;
      HealthInsuranceCardCameraView hicCameraView = rootView.findViewById(id);
      if (hicCameraView == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new GalleroSdkActivityHicCameraBinding((FrameLayout) rootView, hicCameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
