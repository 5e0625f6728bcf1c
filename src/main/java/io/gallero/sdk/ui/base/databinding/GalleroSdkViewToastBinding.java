/*
 * Inflates or wraps the toast layout, whose root must be a FrameLayout, and exposes its single
 * text view. bind checks that one child by ID and throws a NullPointerException carrying the
 * resource name when it is absent, and both inflate overloads return through bind.
 */
package io.gallero.sdk.ui.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.gallero.sdk.ui.base.R;

import androidx.viewbinding.ViewBinding;

public final class GalleroSdkViewToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView galleroSdkViewToastText;

  private GalleroSdkViewToastBinding(@NonNull FrameLayout rootView,
      @NonNull TextView galleroSdkViewToastText) {
    this.rootView = rootView;
    this.galleroSdkViewToastText = galleroSdkViewToastText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the returned root is the toast layout itself; parent
    // only lends layout parameters unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.gallero_sdk_view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkViewToastBinding bind(@NonNull View rootView) {
    int id = R.id.gallero_sdk_view_toast_text;
    TextView galleroSdkViewToastText = rootView.findViewById(id);
    if (galleroSdkViewToastText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a FrameLayout and throws ClassCastException otherwise.
    return new GalleroSdkViewToastBinding((FrameLayout) rootView, galleroSdkViewToastText);
  }
}
