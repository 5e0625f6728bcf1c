/*
 * Binds a billing-detail layout whose root is a FrameLayout to six text views and a floating
 * action button, with the root exposed a second time as content. Either inflate overload creates
 * the view tree and hands it to bind. bind looks up each child by ID in order and throws a
 * NullPointerException naming the first ID it cannot find. The order of the lookups decides which
 * ID is reported when several are absent, and the constructor only stores what bind found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.mycrafty.mycrafty.R;

public final class BillingDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView billingDetailCityTextView;

  @NonNull
  public final TextView billingDetailCompanyEmailTextView;

  @NonNull
  public final TextView billingDetailCompanyNameTextView;

  @NonNull
  public final TextView billingDetailCountryTextView;

  @NonNull
  public final TextView billingDetailPostcodeTextView;

  @NonNull
  public final TextView billingDetailStreetNameTextView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Private, so every instance comes from bind with views that have already been checked for null.
   */
  private BillingDetailBinding(@NonNull FrameLayout root, @NonNull FrameLayout content,
      @NonNull TextView billingDetailCityTextView,
      @NonNull TextView billingDetailCompanyEmailTextView,
      @NonNull TextView billingDetailCompanyNameTextView,
      @NonNull TextView billingDetailCountryTextView,
      @NonNull TextView billingDetailPostcodeTextView,
      @NonNull TextView billingDetailStreetNameTextView, @NonNull FloatingActionButton fab) {
    this.root = root;
    this.content = content;
    this.billingDetailCityTextView = billingDetailCityTextView;
    this.billingDetailCompanyEmailTextView = billingDetailCompanyEmailTextView;
    this.billingDetailCompanyNameTextView = billingDetailCompanyNameTextView;
    this.billingDetailCountryTextView = billingDetailCountryTextView;
    this.billingDetailPostcodeTextView = billingDetailPostcodeTextView;
    this.billingDetailStreetNameTextView = billingDetailStreetNameTextView;
    this.fab = fab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the root's layout parameters are not resolved against any container. A
   * caller that needs them must use the three-argument overload.
   */
  @NonNull
  public static BillingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // false keeps it from attaching. Attaching is done explicitly below, so both paths end in the
    // same bind call.
    View root = inflater.inflate(R.layout.fragment_billing_detail, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves the failing ID here for the
    // message below.
    int id;
    missingId: {
      // content is the root view itself rather than a looked-up child, because findChildViewById
      // searches only rootView's children. Both root and content therefore refer to the same
      // FrameLayout.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.billingDetailCityTextView;
      TextView billingDetailCityTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (billingDetailCityTextView == null) {
        break missingId;
      }

      id = R.id.billingDetailCompanyEmailTextView;
      TextView billingDetailCompanyEmailTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (billingDetailCompanyEmailTextView == null) {
        break missingId;
      }

      id = R.id.billingDetailCompanyNameTextView;
      TextView billingDetailCompanyNameTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (billingDetailCompanyNameTextView == null) {
        break missingId;
      }

      id = R.id.billingDetailCountryTextView;
      TextView billingDetailCountryTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (billingDetailCountryTextView == null) {
        break missingId;
      }

      id = R.id.billingDetailPostcodeTextView;
      TextView billingDetailPostcodeTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (billingDetailPostcodeTextView == null) {
        break missingId;
      }

      id = R.id.billingDetailStreetNameTextView;
      TextView billingDetailStreetNameTextView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (billingDetailStreetNameTextView == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Only reached when all six text views and the button were found. The cast requires the root
      // to be a FrameLayout.
      return new BillingDetailBinding((FrameLayout) rootView, content, billingDetailCityTextView,
          billingDetailCompanyEmailTextView, billingDetailCompanyNameTextView,
          billingDetailCountryTextView, billingDetailPostcodeTextView,
          billingDetailStreetNameTextView, fab);
    }
    // Resolves the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
