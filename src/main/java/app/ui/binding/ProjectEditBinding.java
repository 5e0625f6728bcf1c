/*
 * Abstract data-binding holder for a project edit screen: an app bar and toolbar, name and
 * description inputs each inside a TextInputLayout, and a save button. Only the constructor is
 * declared, so instances come from a subclass that supplies the already inflated views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProjectEditBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText descriptionInput;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The first three arguments go to ViewDataBinding; the remaining views are stored once and never
   * reassigned.
   */
  protected ProjectEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextInputEditText nameInput, TextInputLayout nameLayout,
      MaterialButton saveButton, TextInputEditText descriptionInput,
      TextInputLayout descriptionLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.saveButton = saveButton;
    this.descriptionInput = descriptionInput;
    this.descriptionLayout = descriptionLayout;
    this.toolbar = toolbar;
  }
}
