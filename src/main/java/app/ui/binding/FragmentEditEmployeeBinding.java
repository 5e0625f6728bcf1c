/*
 * View binding for an employee edit form: a scrolling screen with name, surname, email, phone and
 * job-position fields, lock icons, a role radio group and role texts. The inflate overloads
 * inflate the layout, may add it to a parent, and hand the root to bind. bind looks up each
 * required child by id and either builds the immutable binding or throws, naming the first id it
 * could not find. Callers then reach the views through the public fields and the root through
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEditEmployeeBinding implements ViewBinding {
  /**
   * Kept private so the root is read only through getRoot, which narrows the ViewBinding return
   * type to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText editEmployeeEmailEditText;

  @NonNull
  public final EditText editEmployeeJobPositionEditText;

  @NonNull
  public final ImageView editEmployeeJobPositionImageView;

  @NonNull
  public final ImageView editEmployeeLockEmailImageView;

  @NonNull
  public final ImageView editEmployeeLockNameImageView;

  @NonNull
  public final ImageView editEmployeeLockSurnameImageView;

  @NonNull
  public final EditText editEmployeeNameEditText;

  @NonNull
  public final EditText editEmployeePhoneEditText;

  @NonNull
  public final RadioButton editEmployeeRadioButtonEmployee;

  @NonNull
  public final RadioButton editEmployeeRadioButtonOwner;

  @NonNull
  public final RadioButton editEmployeeRadioButtonSupervisor;

  @NonNull
  public final RadioGroup editEmployeeRadioGroup;

  @NonNull
  public final TextView editEmployeeRoleHeaderText;

  @NonNull
  public final TextView editEmployeeRoleText;

  @NonNull
  public final EditText editEmployeeSurnameEditText;

  @NonNull
  public final Guideline midGuide;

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

  /**
   * Private, so instances come only from bind, which has already checked that each view passed in
   * exists; the constructor only copies references.
   */
  private FragmentEditEmployeeBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText editEmployeeEmailEditText, @NonNull EditText editEmployeeJobPositionEditText,
      @NonNull ImageView editEmployeeJobPositionImageView,
      @NonNull ImageView editEmployeeLockEmailImageView,
      @NonNull ImageView editEmployeeLockNameImageView,
      @NonNull ImageView editEmployeeLockSurnameImageView, @NonNull EditText editEmployeeNameEditText,
      @NonNull EditText editEmployeePhoneEditText,
      @NonNull RadioButton editEmployeeRadioButtonEmployee,
      @NonNull RadioButton editEmployeeRadioButtonOwner,
      @NonNull RadioButton editEmployeeRadioButtonSupervisor,
      @NonNull RadioGroup editEmployeeRadioGroup, @NonNull TextView editEmployeeRoleHeaderText,
      @NonNull TextView editEmployeeRoleText, @NonNull EditText editEmployeeSurnameEditText,
      @NonNull Guideline midGuide, @NonNull TextInputLayout textInputLayout,
      @NonNull TextInputLayout textInputLayout1, @NonNull TextInputLayout textInputLayout2,
      @NonNull TextInputLayout textInputLayout3, @NonNull TextInputLayout textInputLayout4) {
    this.rootView = rootView;
    this.editEmployeeEmailEditText = editEmployeeEmailEditText;
    this.editEmployeeJobPositionEditText = editEmployeeJobPositionEditText;
    this.editEmployeeJobPositionImageView = editEmployeeJobPositionImageView;
    this.editEmployeeLockEmailImageView = editEmployeeLockEmailImageView;
    this.editEmployeeLockNameImageView = editEmployeeLockNameImageView;
    this.editEmployeeLockSurnameImageView = editEmployeeLockSurnameImageView;
    this.editEmployeeNameEditText = editEmployeeNameEditText;
    this.editEmployeePhoneEditText = editEmployeePhoneEditText;
    this.editEmployeeRadioButtonEmployee = editEmployeeRadioButtonEmployee;
    this.editEmployeeRadioButtonOwner = editEmployeeRadioButtonOwner;
    this.editEmployeeRadioButtonSupervisor = editEmployeeRadioButtonSupervisor;
    this.editEmployeeRadioGroup = editEmployeeRadioGroup;
    this.editEmployeeRoleHeaderText = editEmployeeRoleHeaderText;
    this.editEmployeeRoleText = editEmployeeRoleText;
    this.editEmployeeSurnameEditText = editEmployeeSurnameEditText;
    this.midGuide = midGuide;
    this.textInputLayout = textInputLayout;
    this.textInputLayout1 = textInputLayout1;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout3 = textInputLayout3;
    this.textInputLayout4 = textInputLayout4;
  }

  /**
   * Returns the NestedScrollView that bind received, which is the outermost view of the inflated
   * layout and not a parent it was added to.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static FragmentEditEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the call returns the layout's own root rather
    // than the parent; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_edit_employee, parent, false);
    // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent is
    // true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the root itself, so the lookup is the same whether or not the view was attached.
    return bind(root);
  }

  /**
   * Checks the required children in a fixed order and stops at the first absent one; if both the
   * phone and surname fields were missing, only the phone id would be reported, since it is
   * checked earlier.
   */
  @NonNull
  public static FragmentEditEmployeeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A labeled block lets each failed lookup jump straight to the error code below with one
    // break, while the success path returns from inside it.
    missingId: {
      // id is set before each lookup so that, when the lookup returns null, it already holds the
      // id to report.
      id = R.id.editEmployeeEmailEditText;
      // findChildViewById returns null when no view with this id exists under rootView; the result
      // is assigned to the declared type unchecked, so a view of another class with this id gives
      // a ClassCastException instead of the missing-view error.
      EditText editEmployeeEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeeEmailEditText == null) {
        break missingId;
      }

      id = R.id.editEmployeeJobPositionEditText;
      EditText editEmployeeJobPositionEditText = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeeJobPositionEditText == null) {
        break missingId;
      }

      id = R.id.editEmployeeJobPositionImageView;
      ImageView editEmployeeJobPositionImageView = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeeJobPositionImageView == null) {
        break missingId;
      }

      id = R.id.editEmployeeLockEmailImageView;
      ImageView editEmployeeLockEmailImageView = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeeLockEmailImageView == null) {
        break missingId;
      }

      id = R.id.editEmployeeLockNameImageView;
      ImageView editEmployeeLockNameImageView = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeeLockNameImageView == null) {
        break missingId;
      }

      id = R.id.editEmployeeLockSurnameImageView;
      ImageView editEmployeeLockSurnameImageView = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeeLockSurnameImageView == null) {
        break missingId;
      }

      id = R.id.editEmployeeNameEditText;
      EditText editEmployeeNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeeNameEditText == null) {
        break missingId;
      }

      id = R.id.editEmployeePhoneEditText;
      EditText editEmployeePhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeePhoneEditText == null) {
        break missingId;
      }

      id = R.id.editEmployeeRadioButtonEmployee;
      RadioButton editEmployeeRadioButtonEmployee = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeeRadioButtonEmployee == null) {
        break missingId;
      }

      id = R.id.editEmployeeRadioButtonOwner;
      RadioButton editEmployeeRadioButtonOwner = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeeRadioButtonOwner == null) {
        break missingId;
      }

      id = R.id.editEmployeeRadioButtonSupervisor;
      RadioButton editEmployeeRadioButtonSupervisor = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeeRadioButtonSupervisor == null) {
        break missingId;
      }

      id = R.id.editEmployeeRadioGroup;
      RadioGroup editEmployeeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeeRadioGroup == null) {
        break missingId;
      }

      id = R.id.editEmployeeRoleHeaderText;
      TextView editEmployeeRoleHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeeRoleHeaderText == null) {
        break missingId;
      }

      id = R.id.editEmployeeRoleText;
      TextView editEmployeeRoleText = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeeRoleText == null) {
        break missingId;
      }

      id = R.id.editEmployeeSurnameEditText;
      EditText editEmployeeSurnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (editEmployeeSurnameEditText == null) {
        break missingId;
      }

      // The layout id is mid_guide while the field is midGuide; an error message would show the
      // layout's name.
      id = R.id.mid_guide;
      Guideline midGuide = ViewBindings.findChildViewById(rootView, id);
      if (midGuide == null) {
        break missingId;
      }

      // The five TextInputLayout containers are required as well, although the text fields inside
      // are looked up by their own ids.
      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textInputLayout1;
      TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.textInputLayout3;
      TextInputLayout textInputLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout3 == null) {
        break missingId;
      }

      id = R.id.textInputLayout4;
      TextInputLayout textInputLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout4 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. rootView is cast to NestedScrollView, so
      // a root of any other type fails with a ClassCastException rather than the missing-view
      // error.
      return new FragmentEditEmployeeBinding((NestedScrollView) rootView,
          editEmployeeEmailEditText, editEmployeeJobPositionEditText,
          editEmployeeJobPositionImageView, editEmployeeLockEmailImageView,
          editEmployeeLockNameImageView, editEmployeeLockSurnameImageView,
          editEmployeeNameEditText, editEmployeePhoneEditText, editEmployeeRadioButtonEmployee,
          editEmployeeRadioButtonOwner, editEmployeeRadioButtonSupervisor, editEmployeeRadioGroup,
          editEmployeeRoleHeaderText, editEmployeeRoleText, editEmployeeSurnameEditText, midGuide,
          textInputLayout, textInputLayout1, textInputLayout2, textInputLayout3, textInputLayout4);
    }
    // getResourceName turns the numeric id into the full resource name of the form
    // package:id/name, so a missing surname field gives a message ending in
    // ":id/editEmployeeSurnameEditText". An id unknown to these Resources makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
