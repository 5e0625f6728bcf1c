/*
 * Holds the views of the billing address form. inflate builds the view tree from the layout
 * resource and hands it to bind. bind looks up six EditText children by id in a fixed order, then
 * stores them with the ScrollView root. The first lookup that returns null stops the search and
 * throws a NullPointerException with that id's resource name, so an instance exists only when all
 * six fields were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

/**
 * Generated ViewBinding for {@code fragment_billing_address.xml} layout resource file.
 */
public final class FragmentBillingAddressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Field names drop the EditText suffix of their ids: billingAddressCity comes from
   * billingAddressCityEditText, and the same pattern holds for the other five fields.
   */
  @NonNull
  public final EditText billingAddressCity;

  @NonNull
  public final EditText billingAddressClientEmail;

  @NonNull
  public final EditText billingAddressCountry;

  @NonNull
  public final EditText billingAddressFirmaName;

  @NonNull
  public final EditText billingAddressPostcode;

  @NonNull
  public final EditText billingAddressStreetName;

  private FragmentBillingAddressBinding(@NonNull ScrollView rootView,
      @NonNull EditText billingAddressCity, @NonNull EditText billingAddressClientEmail,
      @NonNull EditText billingAddressCountry, @NonNull EditText billingAddressFirmaName,
      @NonNull EditText billingAddressPostcode, @NonNull EditText billingAddressStreetName) {
    this.rootView = rootView;
    this.billingAddressCity = billingAddressCity;
    this.billingAddressClientEmail = billingAddressClientEmail;
    this.billingAddressCountry = billingAddressCountry;
    this.billingAddressFirmaName = billingAddressFirmaName;
    this.billingAddressPostcode = billingAddressPostcode;
    this.billingAddressStreetName = billingAddressStreetName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the binding without attaching the view anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand when requested. attachToParent true with
    // a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_billing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingAddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to the id that
    // failed. Only when all six lookups succeed does control reach the constructor.
    missingId: {
      id = R.id.billingAddressCityEditText;
      EditText billingAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressCity == null) {
        break missingId;
      }

      id = R.id.billingAddressClientEmailEditText;
      EditText billingAddressClientEmail = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressClientEmail == null) {
        break missingId;
      }

      id = R.id.billingAddressCountryEditText;
      EditText billingAddressCountry = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressCountry == null) {
        break missingId;
      }

      id = R.id.billingAddressFirmaNameEditText;
      EditText billingAddressFirmaName = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressFirmaName == null) {
        break missingId;
      }

      id = R.id.billingAddressPostcodeEditText;
      EditText billingAddressPostcode = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressPostcode == null) {
        break missingId;
      }

      id = R.id.billingAddressStreetNameEditText;
      EditText billingAddressStreetName = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressStreetName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException.
      return new FragmentBillingAddressBinding((ScrollView) rootView, billingAddressCity,
          billingAddressClientEmail, billingAddressCountry, billingAddressFirmaName,
          billingAddressPostcode, billingAddressStreetName);
    }
    // The message carries the resource name of the first absent id. If both city and postcode were
    // missing, only billingAddressCityEditText would be reported, because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
