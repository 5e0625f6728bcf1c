/*
 * Holds final references to the ten widgets of an edit form (a confirm button, two text inputs
 * with their input layouts, an icon and four text views) on top of a ViewDataBinding. A concrete
 * subclass gathers the views and passes them through the protected constructor, together with the
 * binding component, root view and local field count. Callers then read the public fields
 * directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class AbstractEditFormBinding extends ViewDataBinding {
  public final MaterialButton confirmButton;

  public final TextInputEditText inputName;

  public final TextInputEditText inputValue;

  public final ImageView iconView;

  public final TextInputLayout layoutName;

  public final TextInputLayout layoutValue;

  public final MaterialTextView textTitle;

  public final MaterialTextView textSubtitle;

  public final MaterialTextView textHint;

  public final MaterialTextView textError;

  /**
   * Forwards the first three arguments to ViewDataBinding unchanged and stores each view argument
   * as given; none is checked for null here.
   */
  protected AbstractEditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton confirmButton, TextInputEditText inputName, TextInputEditText inputValue,
      ImageView iconView, TextInputLayout layoutName, TextInputLayout layoutValue,
      MaterialTextView textTitle, MaterialTextView textSubtitle, MaterialTextView textHint,
      MaterialTextView textError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.inputName = inputName;
    this.inputValue = inputValue;
    this.iconView = iconView;
    this.layoutName = layoutName;
    this.layoutValue = layoutValue;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textHint = textHint;
    this.textError = textError;
  }
}
