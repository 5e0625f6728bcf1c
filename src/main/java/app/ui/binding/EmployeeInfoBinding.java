/*
 * Holds the view references and four nullable text values for an employee-information form. The
 * form has cancel and save buttons, four nested SwitchTextBinding inputs, a container and two text
 * views. The view fields are final and are set once by the constructor. The four text values live
 * in protected fields that only the getters read. Each text is set through an abstract setter, so
 * a concrete subclass decides how a new value is stored and pushed to the views, and each getter
 * returns whatever that subclass last wrote.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class EmployeeInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final SwitchTextBinding employeeInput;

  @NonNull
  public final SwitchTextBinding addressInput;

  @NonNull
  public final SwitchTextBinding billingInput;

  @NonNull
  public final SwitchTextBinding infoInput;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  /**
   * Returned by getAddressText. Nothing in this class assigns it, so it stays null until a
   * subclass setter writes it.
   */
  @Bindable
  protected String addressText;

  @Bindable
  protected String billingText;

  @Bindable
  protected String employeeText;

  @Bindable
  protected String infoText;

  /**
   * The local field count goes straight to ViewDataBinding and tells that base class how many
   * observable fields this binding can track.
   */
  protected EmployeeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelButton, MaterialButton saveButton, SwitchTextBinding employeeInput,
      SwitchTextBinding addressInput, SwitchTextBinding billingInput,
      SwitchTextBinding infoInput, LinearLayout container, MaterialTextView titleText,
      MaterialTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.employeeInput = employeeInput;
    this.addressInput = addressInput;
    this.billingInput = billingInput;
    this.infoInput = infoInput;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Abstract like the other three setters, so this class cannot be instantiated without an
   * implementation that also keeps the matching getter's field current.
   */
  public abstract void setAddressText(@Nullable String addressText);

  @Nullable
  public String getAddressText() {
    return addressText;
  }

  public abstract void setBillingText(@Nullable String billingText);

  @Nullable
  public String getBillingText() {
    return billingText;
  }

  public abstract void setEmployeeText(@Nullable String employeeText);

  @Nullable
  public String getEmployeeText() {
    return employeeText;
  }

  public abstract void setInfoText(@Nullable String infoText);

  @Nullable
  public String getInfoText() {
    return infoText;
  }
}
