/*
 * Holds four views of a password reset form, namely a button, its text input, the layout around
 * that input and a label, plus a nullable AuthenticationActivity variable. A subclass passes the
 * views through the constructor and implements setActivity.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity;

/**
 * getActivity returns the protected field, so a subclass's setActivity must store its argument
 * into activity for the getter to reflect it.
 */
public abstract class FragmentResetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaterialTextView label;

  /**
   * Protected and unannotated, it starts null and is the only state getActivity reads.
   */
  protected AuthenticationActivity activity;

  protected FragmentResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, TextInputEditText input, TextInputLayout inputLayout,
      MaterialTextView label) {
    // The super call must precede the field assignments. The four views are then stored as given,
    // with no null check.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.input = input;
    this.inputLayout = inputLayout;
    this.label = label;
  }

  public abstract void setActivity(@Nullable AuthenticationActivity activity);

  @Nullable
  public AuthenticationActivity getActivity() {
    return activity;
  }
}
