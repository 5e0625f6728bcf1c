/*
 * Binds one vertical batch barcode list item. inflate builds the layout and bind finds the
 * swipeable row, image, progress bar, title and subtitle by id, throwing for the first one that is
 * missing. The fields are set once in the private constructor, and the layout root must be a
 * FrameLayout.
 */
package io.gallero.sdk.ui.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.mycrafty.mycrafty.R;

/**
 * View binding of layout gallero_sdk_barcode_item_vertical.
 */
public final class GalleroSdkBarcodeItemVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout batchBarcodeSwipeable;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private GalleroSdkBarcodeItemVerticalBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout batchBarcodeSwipeable, @NonNull ImageView image, @NonNull ProgressBar progress, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.batchBarcodeSwipeable = batchBarcodeSwipeable;
    this.image = image;
    this.progress = progress;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkBarcodeItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkBarcodeItemVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done afterwards by hand, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gallero_sdk_barcode_item_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkBarcodeItemVerticalBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it still holds the id that was not found
    // and the message below can name it.
    missingId: {
      id = R.id.batchBarcodeSwipeable;
      LinearLayout batchBarcodeSwipeable = rootView.findViewById(id);
      if (batchBarcodeSwipeable == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }
      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new GalleroSdkBarcodeItemVerticalBinding((FrameLayout) rootView, batchBarcodeSwipeable, image, progress, title, subtitle);
    }
    // The resource name of the last id tried is the one whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
