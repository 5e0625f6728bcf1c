/*
 * Holds typed references to the eleven child views of the bottom_project_sort layout: two buttons,
 * a divider, a close icon, five radio buttons, a radio group and a toggle group. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up each child in a fixed order
 * and builds the instance only when all are found; otherwise it throws before any object exists.
 * Callers then read the public final fields directly, and they stay bound to that one view tree
 * for the binding's lifetime.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.radiobutton.MaterialRadioButton;

import de.mycrafty.mycrafty.R;

public final class BottomProjectSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton ascendingButton;

  @NonNull
  public final MaterialButton descendingButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MaterialRadioButton alphabeticalRadio;

  @NonNull
  public final MaterialRadioButton creationRadio;

  @NonNull
  public final MaterialRadioButton editRadio;

  @NonNull
  public final MaterialRadioButton numberRadio;

  @NonNull
  public final MaterialRadioButton openRadio;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private BottomProjectSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton ascendingButton, @NonNull MaterialButton descendingButton,
      @NonNull View divider, @NonNull ImageView closeIcon,
      @NonNull MaterialRadioButton alphabeticalRadio, @NonNull MaterialRadioButton creationRadio,
      @NonNull MaterialRadioButton editRadio, @NonNull MaterialRadioButton numberRadio,
      @NonNull MaterialRadioButton openRadio, @NonNull RadioGroup radioGroup,
      @NonNull MaterialButtonToggleGroup toggleGroup) {
    this.rootView = rootView;
    this.ascendingButton = ascendingButton;
    this.descendingButton = descendingButton;
    this.divider = divider;
    this.closeIcon = closeIcon;
    this.alphabeticalRadio = alphabeticalRadio;
    this.creationRadio = creationRadio;
    this.editRadio = editRadio;
    this.numberRadio = numberRadio;
    this.openRadio = openRadio;
    this.radioGroup = radioGroup;
    this.toggleGroup = toggleGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomProjectSortBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters for the root, so the layout's
    // own root layout attributes are not applied. The caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomProjectSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its layout parameters, but attachToRoot is false, so the inflater
    // returns the inflated root rather than the parent. Attachment happens below only when asked,
    // which keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.bottom_project_sort, parent, false);
    // A true flag with a null parent throws NullPointerException on the next line, so callers that
    // attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomProjectSortBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break from any lookup jumps past the return to the throw, with id left at the identifier
    // that was just tried.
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
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rb_picker_alphabetical;
      MaterialRadioButton alphabeticalRadio = ViewBindings.findChildViewById(rootView, id);
      if (alphabeticalRadio == null) {
        break missingId;
      }

      id = R.id.rb_picker_creation;
      MaterialRadioButton creationRadio = ViewBindings.findChildViewById(rootView, id);
      if (creationRadio == null) {
        break missingId;
      }

      id = R.id.rb_picker_edit;
      MaterialRadioButton editRadio = ViewBindings.findChildViewById(rootView, id);
      if (editRadio == null) {
        break missingId;
      }

      id = R.id.rb_picker_number;
      MaterialRadioButton numberRadio = ViewBindings.findChildViewById(rootView, id);
      if (numberRadio == null) {
        break missingId;
      }

      id = R.id.rb_picker_open;
      MaterialRadioButton openRadio = ViewBindings.findChildViewById(rootView, id);
      if (openRadio == null) {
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

      // The cast to ConstraintLayout comes only after all eleven lookups succeed. A root of the
      // wrong type therefore surfaces as ClassCastException, not as the missing-view message.
      return new BottomProjectSortBinding((ConstraintLayout) rootView, ascendingButton,
          descendingButton, divider, closeIcon, alphabeticalRadio, creationRadio, editRadio,
          numberRadio, openRadio, radioGroup, toggleGroup);
    }
    // For example, if rg_picker_container is absent, id still equals R.id.rg_picker_container, and
    // the message ends with that name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
