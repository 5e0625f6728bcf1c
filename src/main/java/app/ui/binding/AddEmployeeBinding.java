/*
 * Wraps the views of the add-employee layout so callers get typed references instead of looking
 * views up by id. inflate builds the tree from R.layout.fragment_add_employee and hands its root
 * to bind. bind finds each required child, and if one is absent it throws with that child's
 * resource name before any binding is built. The progress_bar child is itself passed to
 * SimpleFrameBinding.bind, so its inner views are reached through that nested object. Every view
 * field is final and set once in the private constructor, so a binding exists only after every
 * lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textfield.TextInputLayout;

import de.mycrafty.mycrafty.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddEmployeeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as the view passed to bind,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final EditText jobPositionEditText;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final RadioButton employeeRadioButton;

  @NonNull
  public final RadioButton ownerRadioButton;

  @NonNull
  public final RadioButton supervisorRadioButton;

  @NonNull
  public final RadioGroup roleRadioGroup;

  @NonNull
  public final TextView roleHeaderText;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final EditText surnameEditText;

  @NonNull
  public final Guideline midGuide;

  /**
   * Holds a nested binding rather than a view: the included layout's root is found by id and
   * wrapped by SimpleFrameBinding.bind.
   */
  @NonNull
  public final SimpleFrameBinding progressBar;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayout1;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputLayout textInputLayout3;

  @NonNull
  public final TextInputLayout textInputLayout4;

  private AddEmployeeBinding(@NonNull FrameLayout rootLayout, @NonNull EditText emailEditText,
      @NonNull EditText jobPositionEditText, @NonNull EditText nameEditText,
      @NonNull EditText phoneEditText, @NonNull RadioButton employeeRadioButton,
      @NonNull RadioButton ownerRadioButton, @NonNull RadioButton supervisorRadioButton,
      @NonNull RadioGroup roleRadioGroup, @NonNull TextView roleHeaderText,
      @NonNull TextView roleText, @NonNull EditText surnameEditText, @NonNull Guideline midGuide,
      @NonNull SimpleFrameBinding progressBar, @NonNull TextInputLayout textInputLayout,
      @NonNull TextInputLayout textInputLayout1, @NonNull TextInputLayout textInputLayout2,
      @NonNull TextInputLayout textInputLayout3, @NonNull TextInputLayout textInputLayout4) {
    this.rootLayout = rootLayout;
    this.emailEditText = emailEditText;
    this.jobPositionEditText = jobPositionEditText;
    this.nameEditText = nameEditText;
    this.phoneEditText = phoneEditText;
    this.employeeRadioButton = employeeRadioButton;
    this.ownerRadioButton = ownerRadioButton;
    this.supervisorRadioButton = supervisorRadioButton;
    this.roleRadioGroup = roleRadioGroup;
    this.roleHeaderText = roleHeaderText;
    this.roleText = roleText;
    this.surnameEditText = surnameEditText;
    this.midGuide = midGuide;
    this.progressBar = progressBar;
    this.textInputLayout = textInputLayout;
    this.textInputLayout1 = textInputLayout1;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout3 = textInputLayout3;
    this.textInputLayout4 = textInputLayout4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AddEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent; a given parent still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_add_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEmployeeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Any null lookup breaks out of this block and skips the return, so control reaches the throw
    // with id still holding the failed lookup; e.g. if the phone field is absent, id is
    // R.id.addEmployeePhoneEditText and the message names that resource.
    missingId: {
      id = R.id.addEmployeeEmailEditText;
      // findChildViewById searches the descendants of rootView; a view found under this id but of
      // another type makes the cast throw ClassCastException instead of reaching the null check.
      EditText emailEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.addEmployeeJobPositionEditText;
      EditText jobPositionEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (jobPositionEditText == null) {
        break missingId;
      }

      id = R.id.addEmployeeNameEditText;
      EditText nameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.addEmployeePhoneEditText;
      EditText phoneEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.addEmployeeRadioButtonEmployee;
      RadioButton employeeRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (employeeRadioButton == null) {
        break missingId;
      }

      id = R.id.addEmployeeRadioButtonOwner;
      RadioButton ownerRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (ownerRadioButton == null) {
        break missingId;
      }

      id = R.id.addEmployeeRadioButtonSupervisor;
      RadioButton supervisorRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (supervisorRadioButton == null) {
        break missingId;
      }

      id = R.id.addEmployeeRadioGroup;
      RadioGroup roleRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (roleRadioGroup == null) {
        break missingId;
      }

      id = R.id.addEmployeeRoleHeaderText;
      TextView roleHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roleHeaderText == null) {
        break missingId;
      }

      id = R.id.addEmployeeRoleText;
      TextView roleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.addEmployeeSurnameEditText;
      EditText surnameEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (surnameEditText == null) {
        break missingId;
      }

      id = R.id.mid_guide;
      Guideline midGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (midGuide == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Looked up as a plain View because the nested binding, not this class, decides which views
      // the included layout must contain.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Any exception thrown inside SimpleFrameBinding.bind propagates out of this method, so the
      // outer binding is never built with a half-bound nested one.
      SimpleFrameBinding binding__progressBar = SimpleFrameBinding.bind(progressBar);

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textInputLayout1;
      TextInputLayout textInputLayout1 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.textInputLayout3;
      TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout3 == null) {
        break missingId;
      }

      id = R.id.textInputLayout4;
      TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout4 == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after all lookups passed; a root of another
      // type throws ClassCastException at this point.
      return new AddEmployeeBinding((FrameLayout) rootView, emailEditText, jobPositionEditText,
          nameEditText, phoneEditText, employeeRadioButton, ownerRadioButton,
          supervisorRadioButton, roleRadioGroup, roleHeaderText, roleText, surnameEditText,
          midGuide, binding__progressBar, textInputLayout, textInputLayout1, textInputLayout2,
          textInputLayout3, textInputLayout4);
    }
    // id always holds a value here because each break follows an assignment; getResourceName turns
    // the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
