/*
 * Binds the employee detail layout, whose FrameLayout root also serves as the container field, to
 * a remove button, five text views and a floating action button. inflate creates the view tree,
 * and bind resolves each child in declaration order, throwing NullPointerException with the
 * resource name of the first missing one. The resulting object only holds references to views and
 * keeps no state beyond these final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEmployeeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root view, because bind assigns both from rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button btnEmployeeRemove;

  @NonNull
  public final TextView employeeEmailTextView;

  @NonNull
  public final TextView employeeJobPositionTextView;

  @NonNull
  public final TextView employeeNameTextView;

  @NonNull
  public final TextView employeePhoneTextView;

  @NonNull
  public final TextView employeeRoleTextView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Private; only bind calls it, and only after every lookup has succeeded.
   */
  private FragmentEmployeeDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull Button btnEmployeeRemove,
      @NonNull TextView employeeEmailTextView, @NonNull TextView employeeJobPositionTextView,
      @NonNull TextView employeeNameTextView, @NonNull TextView employeePhoneTextView,
      @NonNull TextView employeeRoleTextView, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.container = container;
    this.btnEmployeeRemove = btnEmployeeRemove;
    this.employeeEmailTextView = employeeEmailTextView;
    this.employeeJobPositionTextView = employeeJobPositionTextView;
    this.employeeNameTextView = employeeNameTextView;
    this.employeePhoneTextView = employeePhoneTextView;
    this.employeeRoleTextView = employeeRoleTextView;
    this.fab = fab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root that parent's layout params.
    // Attachment is done by hand, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_employee_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than the missing-view message.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.btn_employee_remove;
      Button btnEmployeeRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnEmployeeRemove == null) {
        break missingId;
      }

      id = R.id.employeeEmailTextView;
      TextView employeeEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (employeeEmailTextView == null) {
        break missingId;
      }

      id = R.id.employeeJobPositionTextView;
      TextView employeeJobPositionTextView = ViewBindings.findChildViewById(rootView, id);
      if (employeeJobPositionTextView == null) {
        break missingId;
      }

      id = R.id.employeeNameTextView;
      TextView employeeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (employeeNameTextView == null) {
        break missingId;
      }

      id = R.id.employeePhoneTextView;
      TextView employeePhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (employeePhoneTextView == null) {
        break missingId;
      }

      id = R.id.employeeRoleTextView;
      TextView employeeRoleTextView = ViewBindings.findChildViewById(rootView, id);
      if (employeeRoleTextView == null) {
        break missingId;
      }

      // The lookup order is fixed, starting with btn_employee_remove, so when several views are
      // missing only the first one checked is named.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new FragmentEmployeeDetailBinding((FrameLayout) rootView, container, btnEmployeeRemove,
          employeeEmailTextView, employeeJobPositionTextView, employeeNameTextView,
          employeePhoneTextView, employeeRoleTextView, fab);
    }
    // For example, a layout that has every view up to employeeNameTextView but lacks
    // employeePhoneTextView ends here with id equal to R.id.employeePhoneTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
