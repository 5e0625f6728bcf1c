/*
 * Holds typed references to the views of R.layout.bottom_task_filter: a ConstraintLayout root, a
 * divider, a close image, and two radio buttons inside a radio group. Both inflate overloads end
 * in bind, and callers that already have the view tree can call bind directly. bind resolves each
 * child by id and builds the binding only when all five are present. Otherwise it throws and no
 * instance exists. The fields are final, so one binding always matches one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import de.mycrafty.mycrafty.R;

public final class BottomTaskFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivPickerClose;

  @NonNull
  public final MaterialRadioButton rbPickerPrimary;

  @NonNull
  public final MaterialRadioButton rbPickerSecondary;

  @NonNull
  public final RadioGroup rgPickerContainer;

  private BottomTaskFilterBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivPickerClose, @NonNull MaterialRadioButton rbPickerPrimary,
      @NonNull MaterialRadioButton rbPickerSecondary, @NonNull RadioGroup rgPickerContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivPickerClose = ivPickerClose;
    this.rbPickerPrimary = rbPickerPrimary;
    this.rbPickerSecondary = rbPickerSecondary;
    this.rgPickerContainer = rgPickerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTaskFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the root, so it has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTaskFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and added by hand, so bind gets the same view in both
    // cases; if attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_task_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTaskFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it names exactly the view that was
      // missing.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_picker_close;
      ImageView ivPickerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPickerClose == null) {
        break missingId;
      }

      id = R.id.rb_picker_primary;
      MaterialRadioButton rbPickerPrimary = ViewBindings.findChildViewById(rootView, id);
      if (rbPickerPrimary == null) {
        break missingId;
      }

      id = R.id.rb_picker_secondary;
      MaterialRadioButton rbPickerSecondary = ViewBindings.findChildViewById(rootView, id);
      if (rbPickerSecondary == null) {
        break missingId;
      }

      id = R.id.rg_picker_container;
      RadioGroup rgPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rgPickerContainer == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeed; a root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      return new BottomTaskFilterBinding((ConstraintLayout) rootView, divider, ivPickerClose,
          rbPickerPrimary, rbPickerSecondary, rgPickerContainer);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
