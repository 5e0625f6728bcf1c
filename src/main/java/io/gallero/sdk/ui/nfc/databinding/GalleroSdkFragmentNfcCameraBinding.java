/*
 * Binds the views of the NFC camera fragment layout. A caller gets a binding either from inflate,
 * which inflates the layout and then calls bind, or from bind on a root view it already has. bind
 * looks up the two required child views, builds the binding from them, and throws when either one
 * is absent.
 */
package io.gallero.sdk.ui.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.mycrafty.mycrafty.R;
import io.gallero.sdk.ui.view.nfc.MRZNfcCameraView;
import io.gallero.sdk.ui.view.nfc.NfcPassportView;

/**
 * View binding of layout gallero_sdk_fragment_nfc_camera.
 */
public final class GalleroSdkFragmentNfcCameraBinding implements ViewBinding {
  /**
   * The layout's root view, which getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MRZNfcCameraView mrzCameraView;

  @NonNull
  public final NfcPassportView nfcPassportView;

  /**
   * Private, so every instance comes from bind after both views have been found.
   */
  private GalleroSdkFragmentNfcCameraBinding(@NonNull FrameLayout rootView, @NonNull MRZNfcCameraView mrzCameraView, @NonNull NfcPassportView nfcPassportView) {
    this.rootView = rootView;
    this.mrzCameraView = mrzCameraView;
    this.nfcPassportView = nfcPassportView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkFragmentNfcCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params of the root are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkFragmentNfcCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching. When attachToParent is true it is added by
    // hand on the next lines, so parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.gallero_sdk_fragment_nfc_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkFragmentNfcCameraBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after the break it names the view that was missing.
    missingId: {
      id = R.id.mrzNfcCameraView;
      MRZNfcCameraView mrzCameraView = rootView.findViewById(id);
      if (mrzCameraView == null) {
        break missingId;
      }
      id = R.id.nfcPassportView;
      NfcPassportView nfcPassportView = rootView.findViewById(id);
      if (nfcPassportView == null) {
        break missingId;
      }
      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new GalleroSdkFragmentNfcCameraBinding((FrameLayout) rootView, mrzCameraView, nfcPassportView);
    }
    // Turns the missing id into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
