/*
 * Wraps the bottom date-and-time picker layout in typed fields: a ConstraintLayout root holding a
 * divider, close and confirm images and a SingleDateAndTimePicker. The inflate methods build the
 * view tree and pass its root to bind. bind looks up each child by ID and either returns a binding
 * that holds all four views or throws. Callers then read the public fields and use getRoot to
 * place the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import de.mycrafty.mycrafty.R;

/**
 * The constructor is private and only bind calls it, and bind calls it only after every lookup
 * succeeded, so no field is ever null.
 */
public final class BottomTimeDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView confirmImage;

  @NonNull
  public final SingleDateAndTimePicker datePicker;

  private BottomTimeDateBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView closeImage, @NonNull ImageView confirmImage,
      @NonNull SingleDateAndTimePicker datePicker) {
    this.rootView = rootView;
    this.divider = divider;
    this.closeImage = closeImage;
    this.confirmImage = confirmImage;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent until it is added to
   * one.
   */
  @NonNull
  public static BottomTimeDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTimeDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps root pointing at the
    // inflated layout rather than at the parent. The parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.bottom_time_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTimeDateBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_picker_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_picker_confirm;
      ImageView confirmImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmImage == null) {
        break missingId;
      }

      id = R.id.wheel_picker_date;
      SingleDateAndTimePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout.
      return new BottomTimeDateBinding((ConstraintLayout) rootView, divider, closeImage,
          confirmImage, datePicker);
    }
    // Reached only through a break, so lookups stop at the first missing view. Its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
