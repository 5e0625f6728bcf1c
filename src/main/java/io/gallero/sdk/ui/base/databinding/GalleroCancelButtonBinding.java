/*
 * Inflates or wraps the cancel-button layout and keeps typed references to its root, its text
 * button and its tinted icon button. Both inflate overloads end in bind, which looks up each child
 * by ID in a fixed order and casts the root to LinearLayoutCompat. The first child that is not
 * found stops the lookup with a NullPointerException naming that ID's resource.
 */
package io.gallero.sdk.ui.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import io.gallero.sdk.ui.base.R;
import io.gallero.sdk.ui.utils.TintableImageButton;

import androidx.viewbinding.ViewBinding;

public final class GalleroCancelButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TintableImageButton cancelIconBtn;

  private GalleroCancelButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView cancelBtn, @NonNull TintableImageButton cancelIconBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cancelIconBtn = cancelIconBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroCancelButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroCancelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, while parent still supplies layout parameters; the root is then added by hand only
    // when asked.
    View root = inflater.inflate(R.layout.gallero_cancel_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroCancelButtonBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last tried, so leaving this labelled block early hands the failing ID
    // to the message below; if cancelBtn is found but cancelIconBtn is not, the message names
    // cancelIconBtn.
    missingId: {
      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancelIconBtn;
      TintableImageButton cancelIconBtn = rootView.findViewById(id);
      if (cancelIconBtn == null) {
        break missingId;
      }

      return new GalleroCancelButtonBinding((LinearLayoutCompat) rootView, cancelBtn,
          cancelIconBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
