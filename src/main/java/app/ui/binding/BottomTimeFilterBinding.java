/*
 * Wraps the bottom time filter layout. inflate turns the layout resource into a view tree and
 * passes it to bind. bind looks up five required child views by id and stores them, with the root,
 * in final fields. The first missing child ends the lookup and raises a NullPointerException that
 * names the missing id's resource.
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

/**
 * ViewBinding for {@code bottom_time_filter.xml} layout resource file.
 */
public final class BottomTimeFilterBinding implements ViewBinding {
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

  private BottomTimeFilterBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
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
  public static BottomTimeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTimeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards. parent must therefore be
    // non-null whenever attachToParent is true, or the addView call throws.
    View root = inflater.inflate(R.layout.bottom_time_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTimeFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that was not
    // found. Only a complete set of views reaches the return.
    missingId: {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BottomTimeFilterBinding((ConstraintLayout) rootView, divider, ivPickerClose,
          rbPickerPrimary, rbPickerSecondary, rgPickerContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, an absent close icon produces a message ending in id/iv_picker_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
