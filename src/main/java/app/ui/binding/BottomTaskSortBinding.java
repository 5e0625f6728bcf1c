/*
 * Holds typed references to the views of the bottom_task_sort layout: two buttons, a close image,
 * a divider, three radio buttons with their group, and a button toggle group. The inflate
 * overloads inflate that layout and pass the result to bind, which can also be called on a view
 * inflated elsewhere. bind fetches each view by id in a fixed order and either returns a binding
 * with all nine fields set or throws a NullPointerException naming the first id it could not find.
 * The root must be a ConstraintLayout because bind casts it to that type.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.radiobutton.MaterialRadioButton;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and assigned once in the private constructor, so a binding always points at the
 * views of the one root it was built from.
 */
public final class BottomTaskSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPickerAscending;

  @NonNull
  public final MaterialButton btnPickerDescending;

  /**
   * Kept as a plain View, so the layout may use any view type under this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivPickerClose;

  @NonNull
  public final MaterialRadioButton rbPickerPrimary;

  @NonNull
  public final MaterialRadioButton rbPickerSecondary;

  @NonNull
  public final MaterialRadioButton rbPickerTertiary;

  @NonNull
  public final RadioGroup rgPickerContainer;

  @NonNull
  public final MaterialButtonToggleGroup tgPickerSwitch;

  private BottomTaskSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPickerAscending, @NonNull MaterialButton btnPickerDescending,
      @NonNull View divider, @NonNull ImageView ivPickerClose,
      @NonNull MaterialRadioButton rbPickerPrimary, @NonNull MaterialRadioButton rbPickerSecondary,
      @NonNull MaterialRadioButton rbPickerTertiary, @NonNull RadioGroup rgPickerContainer,
      @NonNull MaterialButtonToggleGroup tgPickerSwitch) {
    this.rootView = rootView;
    this.btnPickerAscending = btnPickerAscending;
    this.btnPickerDescending = btnPickerDescending;
    this.divider = divider;
    this.ivPickerClose = ivPickerClose;
    this.rbPickerPrimary = rbPickerPrimary;
    this.rbPickerSecondary = rbPickerSecondary;
    this.rbPickerTertiary = rbPickerTertiary;
    this.rgPickerContainer = rgPickerContainer;
    this.tgPickerSwitch = tgPickerSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTaskSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view without a parent and without parent layout params; the caller must add
    // it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTaskSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in the next step so that
    // bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.bottom_task_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTaskSortBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in a fixed order and the first miss ends the search, so only one id is ever
    // reported; if both iv_picker_close and tg_picker_switch were absent, the message would name
    // iv_picker_close.
    missingId: {
      id = R.id.btn_picker_ascending;
      // The cast assumes the view under this id is a MaterialButton; a different type throws
      // ClassCastException here rather than the missing-view message.
      MaterialButton btnPickerAscending = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPickerAscending == null) {
        break missingId;
      }

      id = R.id.btn_picker_descending;
      MaterialButton btnPickerDescending = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPickerDescending == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_picker_close;
      ImageView ivPickerClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPickerClose == null) {
        break missingId;
      }

      id = R.id.rb_picker_primary;
      MaterialRadioButton rbPickerPrimary = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPickerPrimary == null) {
        break missingId;
      }

      id = R.id.rb_picker_secondary;
      MaterialRadioButton rbPickerSecondary = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPickerSecondary == null) {
        break missingId;
      }

      id = R.id.rb_picker_tertiary;
      MaterialRadioButton rbPickerTertiary = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPickerTertiary == null) {
        break missingId;
      }

      id = R.id.rg_picker_container;
      // The radio buttons above are looked up from the root on their own, so they are bound
      // whether or not they sit inside this group.
      RadioGroup rgPickerContainer = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgPickerContainer == null) {
        break missingId;
      }

      id = R.id.tg_picker_switch;
      MaterialButtonToggleGroup tgPickerSwitch = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (tgPickerSwitch == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top element
      // is another type.
      return new BottomTaskSortBinding((ConstraintLayout) rootView, btnPickerAscending,
          btnPickerDescending, divider, ivPickerClose, rbPickerPrimary, rbPickerSecondary,
          rbPickerTertiary, rgPickerContainer, tgPickerSwitch);
    }
    // Reached only through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
