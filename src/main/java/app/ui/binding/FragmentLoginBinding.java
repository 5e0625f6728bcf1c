/*
 * Holds thirteen view references for a login layout plus one variable, an AuthenticationActivity.
 * A concrete subclass hands the views to the constructor by position and implements setActivity.
 * getActivity only reads mActivity, so the getter sees a new activity only if the subclass writes
 * that field. The views are fixed once the constructor returns.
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
 * Base binding for the authentication layout. Subclasses provide setActivity.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned only in the constructor, so a binding keeps pointing at
   * the same views for its whole life.
   */
  @NonNull
  public final MaterialButton alreadyRegisteredButton;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton seventhButton;

  @NonNull
  public final MaterialButton fifthButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout usernameLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final MaterialTextView tagline;

  @NonNull
  public final MaterialTextView subtitleView;

  /**
   * Null until a value is stored here. getActivity returns it as is.
   */
  protected AuthenticationActivity mActivity;

  /**
   * Arguments match by position only. Seven MaterialButton parameters, and two each of
   * TextInputEditText, TextInputLayout and MaterialTextView, share types. A reordered call still
   * compiles but puts views in the wrong fields.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton alreadyRegisteredButton, MaterialButton firstButton,
      MaterialButton seventhButton, MaterialButton fifthButton,
      MaterialButton secondButton, MaterialButton thirdButton, MaterialButton fourthButton,
      TextInputEditText emailInput,
      TextInputEditText passwordInput, TextInputLayout usernameLayout, TextInputLayout passwordLayout,
      MaterialTextView tagline, MaterialTextView subtitleView) {
    // Java requires the super call first. The base class gets the binding component, the root view
    // and the local field count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored as given; no null check stands behind the NonNull annotations.
    this.alreadyRegisteredButton = alreadyRegisteredButton;
    this.firstButton = firstButton;
    this.seventhButton = seventhButton;
    this.fifthButton = fifthButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.usernameLayout = usernameLayout;
    this.passwordLayout = passwordLayout;
    this.tagline = tagline;
    this.subtitleView = subtitleView;
  }

  /**
   * Accepts null; whether a rebind follows is left to the subclass.
   */
  public abstract void setActivity(@Nullable AuthenticationActivity activity);

  @Nullable
  public AuthenticationActivity getActivity() {
    return mActivity;
  }
}
