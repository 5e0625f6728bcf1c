/*
 * Binds the company profile screen: name, trade, street, postcode, city, country, phone and e-mail
 * texts, plus a floating action button over a FrameLayout root. Both inflate overloads create
 * fragment_company_profile and hand the root to bind. bind casts the root first, then looks up the
 * nine children in a fixed order, and throws for the first one missing. Once built, the public
 * final fields refer to one view tree and are never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.mycrafty.mycrafty.R;

public final class CompanyProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView postcodeText;

  @NonNull
  public final TextView streetNameText;

  @NonNull
  public final TextView tradeText;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  /**
   * Private, so every instance comes from bind with all eleven references checked.
   */
  private CompanyProfileBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootContainer, @NonNull TextView cityText,
      @NonNull TextView countryText, @NonNull TextView emailText, @NonNull TextView nameText,
      @NonNull TextView phoneText, @NonNull TextView postcodeText,
      @NonNull TextView streetNameText, @NonNull TextView tradeText,
      @NonNull FloatingActionButton floatingActionButton) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.cityText = cityText;
    this.countryText = countryText;
    this.emailText = emailText;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.postcodeText = postcodeText;
    this.streetNameText = streetNameText;
    this.tradeText = tradeText;
    this.floatingActionButton = floatingActionButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters come from one, and the returned root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; the flag is false so that the inflated root,
    // not the parent, comes back and reaches bind.
    View root = inflater.inflate(R.layout.fragment_company_profile, parent, false);
    // A true flag with a null parent throws NullPointerException on addView, so attaching needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Cast before any lookup, unlike the other views. A non-FrameLayout root throws
      // ClassCastException here before any missing-view check, and rootContainer ends up the same
      // object that getRoot() returns.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.companyProfileCityTextView;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.companyProfileCountryTextView;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.companyProfileEmailTextView;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.companyProfileNameTextView;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.companyProfilePhoneTextView;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.companyProfilePostcodeTextView;
      TextView postcodeText = ViewBindings.findChildViewById(rootView, id);
      if (postcodeText == null) {
        break missingId;
      }

      id = R.id.companyProfileStreetNameTextView;
      TextView streetNameText = ViewBindings.findChildViewById(rootView, id);
      if (streetNameText == null) {
        break missingId;
      }

      id = R.id.companyProfileTradeTextView;
      TextView tradeText = ViewBindings.findChildViewById(rootView, id);
      if (tradeText == null) {
        break missingId;
      }

      // Last lookup; when it succeeds, all nine children exist and the constructor call below
      // cannot receive a null view.
      id = R.id.fab;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      return new CompanyProfileBinding((FrameLayout) rootView, rootContainer, cityText, countryText,
          emailText, nameText, phoneText, postcodeText, streetNameText, tradeText,
          floatingActionButton);
    }
    // For example, if companyProfilePhoneTextView is absent, id still equals
    // R.id.companyProfilePhoneTextView, and the message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
