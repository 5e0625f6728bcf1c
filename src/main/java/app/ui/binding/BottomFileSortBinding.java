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
 * Holds the views of bottom_file_sort. Every field is non-null, because bind throws before the
 * constructor if a view is missing.
 */
public final class BottomFileSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPickerAscending;

  @NonNull
  public final MaterialButton btnPickerDescending;

  /**
   * Typed as a plain View, so a view of any type with id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivPickerClose;

  @NonNull
  public final MaterialRadioButton rbPickerCreation;

  @NonNull
  public final MaterialRadioButton rbPickerName;

  @NonNull
  public final RadioGroup rgPickerContainer;

  @NonNull
  public final MaterialButtonToggleGroup tgPickerSwitch;

  private BottomFileSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPickerAscending, @NonNull MaterialButton btnPickerDescending,
      @NonNull View divider, @NonNull ImageView ivPickerClose,
      @NonNull MaterialRadioButton rbPickerCreation, @NonNull MaterialRadioButton rbPickerName,
      @NonNull RadioGroup rgPickerContainer,
      @NonNull MaterialButtonToggleGroup tgPickerSwitch) {
    this.rootView = rootView;
    this.btnPickerAscending = btnPickerAscending;
    this.btnPickerDescending = btnPickerDescending;
    this.divider = divider;
    this.ivPickerClose = ivPickerClose;
    this.rbPickerCreation = rbPickerCreation;
    this.rbPickerName = rbPickerName;
    this.rgPickerContainer = rgPickerContainer;
    this.tgPickerSwitch = tgPickerSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomFileSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFileSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds by hand, so bind receives the layout's own top view.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_file_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eight views in order and reports only the first one missing. rootView must be a
   * ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static BottomFileSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view not found.
      id = R.id.btn_picker_ascending;
      MaterialButton btnPickerAscending = ViewBindings.findChildViewById(rootView, id);
      if (btnPickerAscending == null) {
        break missingId;
      }

      id = R.id.btn_picker_descending;
      MaterialButton btnPickerDescending = ViewBindings.findChildViewById(rootView, id);
      if (btnPickerDescending == null) {
        break missingId;
      }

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

      id = R.id.rb_picker_creation;
      MaterialRadioButton rbPickerCreation = ViewBindings.findChildViewById(rootView, id);
      if (rbPickerCreation == null) {
        break missingId;
      }

      id = R.id.rb_picker_name;
      MaterialRadioButton rbPickerName = ViewBindings.findChildViewById(rootView, id);
      if (rbPickerName == null) {
        break missingId;
      }

      id = R.id.rg_picker_container;
      RadioGroup rgPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rgPickerContainer == null) {
        break missingId;
      }

      id = R.id.tg_picker_switch;
      MaterialButtonToggleGroup tgPickerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tgPickerSwitch == null) {
        break missingId;
      }

      return new BottomFileSortBinding((ConstraintLayout) rootView, btnPickerAscending,
          btnPickerDescending, divider, ivPickerClose, rbPickerCreation, rbPickerName,
          rgPickerContainer, tgPickerSwitch);
    }
    // Only reached through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
