/*
 * Wraps an inflated company profile layout so callers get typed references to its text fields,
 * trade row and progress overlay instead of looking each one up. Both inflate overloads end in
 * bind, which checks each required child in a fixed order and calls the private constructor only
 * when all of them are present. The first child that is absent stops the lookup and is reported by
 * its resource name in a NullPointerException, so an instance never holds a null field. getRoot
 * returns the FrameLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import de.mycrafty.mycrafty.R;

/**
 * Binding for the company profile form: address and contact fields, the trade row and a progress overlay.
 */
public final class EditCompanyProfileBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout; a layout whose root is another view type fails
   * that cast in bind with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText cityEdit;

  @NonNull
  public final TextInputEditText countryEdit;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final TextInputEditText nameEdit;

  @NonNull
  public final TextInputEditText phoneEdit;

  @NonNull
  public final TextInputEditText postcodeEdit;

  /**
   * Unlike the other fields, this is a nested binding that SimpleFrameBinding.bind built over the
   * included progress view, so its children are reached through that object.
   */
  @NonNull
  public final SimpleFrameBinding progressBar;

  @NonNull
  public final TextInputEditText streetEdit;

  @NonNull
  public final LinearLayout tradeTypeLayout;

  @NonNull
  public final MaterialTextView tradeTypeValue;

  private EditCompanyProfileBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText cityEdit,
      @NonNull TextInputEditText countryEdit,
      @NonNull TextInputEditText emailEdit,
      @NonNull TextInputEditText nameEdit,
      @NonNull TextInputEditText phoneEdit,
      @NonNull TextInputEditText postcodeEdit,
      @NonNull SimpleFrameBinding progressBar,
      @NonNull TextInputEditText streetEdit,
      @NonNull LinearLayout tradeTypeLayout,
      @NonNull MaterialTextView tradeTypeValue) {
    this.rootView = rootView;
    this.cityEdit = cityEdit;
    this.countryEdit = countryEdit;
    this.emailEdit = emailEdit;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.postcodeEdit = postcodeEdit;
    this.progressBar = progressBar;
    this.streetEdit = streetEdit;
    this.tradeTypeLayout = tradeTypeLayout;
    this.tradeTypeValue = tradeTypeValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCompanyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCompanyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params while the root is added below by
    // hand; passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_company_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCompanyProfileBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the child that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the constructor and falls
    // through to the throw. The lookups run in this order, so if both the city and country fields
    // are absent the message names the city field's ID.
    missingId: {
      id = R.id.et_company_city;
      TextInputEditText cityEdit = ViewBindings.findChildViewById(rootView, id);
      if (cityEdit == null) {
        break missingId;
      }

      id = R.id.et_company_country;
      TextInputEditText countryEdit = ViewBindings.findChildViewById(rootView, id);
      if (countryEdit == null) {
        break missingId;
      }

      id = R.id.et_company_email;
      TextInputEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      TextInputEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.et_company_phone;
      TextInputEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.et_company_postcode;
      TextInputEditText postcodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (postcodeEdit == null) {
        break missingId;
      }

      id = R.id.company_profile_progress;
      View progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }
      SimpleFrameBinding progressBar = SimpleFrameBinding.bind(progressBarView);

      id = R.id.et_company_street;
      TextInputEditText streetEdit = ViewBindings.findChildViewById(rootView, id);
      if (streetEdit == null) {
        break missingId;
      }

      id = R.id.ll_company_trade_type;
      LinearLayout tradeTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeTypeLayout == null) {
        break missingId;
      }

      id = R.id.tv_company_trade_type;
      MaterialTextView tradeTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tradeTypeValue == null) {
        break missingId;
      }

      // Reached only when all ten children were found.
      return new EditCompanyProfileBinding((FrameLayout) rootView, cityEdit, countryEdit, emailEdit, nameEdit, phoneEdit, postcodeEdit, progressBar, streetEdit, tradeTypeLayout, tradeTypeValue);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
