/*
 * Declares the data-binding base for the registration screen and holds typed references to its
 * views: sign-in, register and forgot-password buttons; email, password, confirm-password and name
 * inputs with their TextInputLayouts; show, hide and clear icons; a form layout; and title,
 * subtitle, password-strength and error texts. One variable, the authentication activity, goes
 * through the abstract setActivity, and getActivity returns the protected field. Every view
 * reference is final, so it is fixed once the constructor has run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentRegistrationBinding extends ViewDataBinding {

	/**
	 * Nullable; getActivity returns null until something assigns an activity here.
	 */
	@androidx.annotation.Nullable
	protected io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity activity;

	@NonNull
	public final MaterialButton signInButton;
	@NonNull
	public final MaterialButton registerButton;
	@NonNull
	public final MaterialButton forgotPasswordButton;
	@NonNull
	public final TextInputEditText emailInput;
	@NonNull
	public final TextInputEditText passwordInput;
	@NonNull
	public final TextInputEditText confirmPasswordInput;
	@NonNull
	public final TextInputEditText nameInput;
	@NonNull
	public final ImageView showPasswordIcon;
	@NonNull
	public final ImageView hidePasswordIcon;
	@NonNull
	public final ImageView clearIcon;
	@NonNull
	public final LinearLayout formLayout;
	@NonNull
	public final TextInputLayout emailLayout;
	@NonNull
	public final TextInputLayout passwordLayout;
	@NonNull
	public final TextInputLayout confirmPasswordLayout;
	@NonNull
	public final TextInputLayout nameLayout;
	@NonNull
	public final MaterialTextView titleText;
	@NonNull
	public final MaterialTextView subtitleText;
	@NonNull
	public final MaterialTextView passwordStrengthText;
	@NonNull
	public final MaterialTextView errorText;

	/**
	 * Views arrive in this exact parameter order and each goes into the field of the same name.
	 * Many parameters share a type, so swapping two of them would still compile and would bind the
	 * wrong view.
	 */
	protected FragmentRegistrationBinding(Object component, View rootView, int variableCount, MaterialButton signInButton, MaterialButton registerButton, MaterialButton forgotPasswordButton, TextInputEditText emailInput, TextInputEditText passwordInput, TextInputEditText confirmPasswordInput, TextInputEditText nameInput, ImageView showPasswordIcon, ImageView hidePasswordIcon, ImageView clearIcon, LinearLayout formLayout, TextInputLayout emailLayout, TextInputLayout passwordLayout, TextInputLayout confirmPasswordLayout, TextInputLayout nameLayout, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView passwordStrengthText, MaterialTextView errorText
	) {
		// The component, root view and variable count are handed to ViewDataBinding, which owns
		// the root and the rebind scheduling.
		super(component, rootView, variableCount);
		this.signInButton = signInButton;
		this.registerButton = registerButton;
		this.forgotPasswordButton = forgotPasswordButton;
		this.emailInput = emailInput;
		this.passwordInput = passwordInput;
		this.confirmPasswordInput = confirmPasswordInput;
		this.nameInput = nameInput;
		this.showPasswordIcon = showPasswordIcon;
		this.hidePasswordIcon = hidePasswordIcon;
		this.clearIcon = clearIcon;
		this.formLayout = formLayout;
		this.emailLayout = emailLayout;
		this.passwordLayout = passwordLayout;
		this.confirmPasswordLayout = confirmPasswordLayout;
		this.nameLayout = nameLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.passwordStrengthText = passwordStrengthText;
		this.errorText = errorText;

	}
	public abstract void setActivity(
			@androidx.annotation.Nullable io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity auth_activity);

	@androidx.annotation.Nullable
	public io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity getActivity() {
		return activity;
	}
}
