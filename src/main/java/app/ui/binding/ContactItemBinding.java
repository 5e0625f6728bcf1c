/*
 * Binds the contact list item, a LinearLayout root holding a name and an email text view that bind
 * looks up by id after inflate. The holder is read-only, and a missing id throws an exception
 * naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contactContainer;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView nameText;

  private ContactItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contactContainer,
      @NonNull TextView emailText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.contactContainer = contactContainer;
    this.emailText = emailText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only when requested; with attachToParent true, a null parent cannot be
    // used.
    View root = inflater.inflate(R.layout.item_contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast rather than searched for, so contactContainer and rootView are the same
      // object, and a root of another type throws ClassCastException before any id check.
      LinearLayout contactContainer = (LinearLayout) rootView;
      id = R.id.contactEmail;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      // Checked after the email view, so if both ids are absent the error names contactEmail.
      id = R.id.contactName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ContactItemBinding((LinearLayout) rootView, contactContainer, emailText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
