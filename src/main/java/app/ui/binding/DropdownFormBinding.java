/*
 * Holds typed references to a dropdown form's views: three MaterialButtons, three
 * MaterialTextViews, an AutoCompleteTextView and a TextInputLayout. A concrete subclass supplies
 * them through the protected constructor, while ViewDataBinding handles the rebinding machinery.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class DropdownFormBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialTextView firstText;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialTextView secondText;

  @NonNull
  public final MaterialTextView thirdText;

  @NonNull
  public final AutoCompleteTextView dropdown;

  @NonNull
  public final TextInputLayout dropdownLayout;

  /**
   * The parameters interleave buttons and texts (firstButton, secondButton, firstText,
   * thirdButton, and so on), so a subclass that swaps two arguments of the same type still
   * compiles but binds the wrong views.
   */
  protected DropdownFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton firstButton, MaterialButton secondButton, MaterialTextView firstText,
      MaterialButton thirdButton, MaterialTextView secondText, MaterialTextView thirdText,
      AutoCompleteTextView dropdown, TextInputLayout dropdownLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstText = firstText;
    this.thirdButton = thirdButton;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.dropdown = dropdown;
    this.dropdownLayout = dropdownLayout;
  }
}
