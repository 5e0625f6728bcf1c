/*
 * Binds the bottom sort sheet layout to typed references for its sort-order buttons, sort-field
 * radios, close icon and divider. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an existing root to bind directly. bind looks up each
 * child by ID and fails at once if any is absent, so every public field is non-null once an
 * instance exists. The returned object only holds references and adds no listeners or state of its
 * own.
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

public final class BottomFileSortBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot and kept private so callers reach it only
   * through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton ascendingButton;

  @NonNull
  public final MaterialButton descendingButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialRadioButton creationRadio;

  @NonNull
  public final MaterialRadioButton nameRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  private BottomFileSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton ascendingButton, @NonNull MaterialButton descendingButton,
      @NonNull View divider, @NonNull ImageView closeButton,
      @NonNull MaterialRadioButton creationRadio, @NonNull MaterialRadioButton nameRadio,
      @NonNull RadioGroup radioGroup,
      @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.ascendingButton = ascendingButton;
    this.descendingButton = descendingButton;
    this.divider = divider;
    this.closeButton = closeButton;
    this.creationRadio = creationRadio;
    this.nameRadio = nameRadio;
    this.radioGroup = radioGroup;
    this.toggleGroup = toggleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomFileSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFileSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is deferred, so the inflater can build layout
    // params suited to that parent, and attaching happens on the next line instead. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bottom_file_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomFileSortBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the ID that was not
    // found. The order of lookups decides which ID the error reports when several are missing.
    missingId: {
      id = R.id.btn_picker_ascending;
      MaterialButton ascendingButton = ViewBindings.findChildViewById(rootView, id);
      if (ascendingButton == null) {
        break missingId;
      }

      id = R.id.btn_picker_descending;
      MaterialButton descendingButton = ViewBindings.findChildViewById(rootView, id);
      if (descendingButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_picker_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rb_picker_creation;
      MaterialRadioButton creationRadio = ViewBindings.findChildViewById(rootView, id);
      if (creationRadio == null) {
        break missingId;
      }

      id = R.id.rb_picker_name;
      MaterialRadioButton nameRadio = ViewBindings.findChildViewById(rootView, id);
      if (nameRadio == null) {
        break missingId;
      }

      id = R.id.rg_picker_container;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tg_picker_switch;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here even when all children are found.
      return new BottomFileSortBinding((ConstraintLayout) rootView, ascendingButton,
          descendingButton, divider, closeButton, creationRadio, nameRadio,
          radioGroup, toggleGroup);
    }
    // Reached only through a break. It resolves the numeric ID to its resource name so the message
    // names the absent view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
