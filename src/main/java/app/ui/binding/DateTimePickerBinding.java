/*
 * Holds the date and time picker layout's views: left and right MaterialButtons, a
 * SingleDateAndTimePicker and a divider view. A concrete subclass fills them through the protected
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;

public abstract class DateTimePickerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton leftButton;

  @NonNull
  public final SingleDateAndTimePicker datePicker;

  @NonNull
  public final MaterialButton rightButton;

  @NonNull
  public final View divider;

  /**
   * The view parameters come in a different order from the fields, divider first, so subclasses
   * must pass them by this signature, not by field order.
   */
  protected DateTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, MaterialButton leftButton, MaterialButton rightButton,
      SingleDateAndTimePicker datePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.datePicker = datePicker;
    this.rightButton = rightButton;
    this.divider = divider;
  }
}
