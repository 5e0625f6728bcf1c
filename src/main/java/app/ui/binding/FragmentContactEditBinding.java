/*
 * Binds the contact editing screen. inflate creates the view tree from the layout resource and
 * hands it to bind. bind finds two LinearLayouts, two RecyclerViews and an EditText by id and
 * keeps them with the ScrollView root. A missing child ends the search and throws a
 * NullPointerException that names the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

/**
 * Generated ViewBinding for {@code fragment_contact_edit.xml} layout resource file.
 */
public final class FragmentContactEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout addEmail;

  @NonNull
  public final LinearLayout addPhone;

  @NonNull
  public final RecyclerView emailList;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final RecyclerView phoneList;

  private FragmentContactEditBinding(@NonNull ScrollView rootView, @NonNull LinearLayout addEmail,
      @NonNull LinearLayout addPhone, @NonNull RecyclerView emailList,
      @NonNull EditText nameEditText, @NonNull RecyclerView phoneList) {
    this.rootView = rootView;
    this.addEmail = addEmail;
    this.addPhone = addPhone;
    this.emailList = emailList;
    this.nameEditText = nameEditText;
    this.phoneList = phoneList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand after an unattached inflate, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_contact_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactEditBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still names the view that was not
    // found; the constructor runs only when all five lookups succeed.
    missingId: {
      id = R.id.addEmail;
      LinearLayout addEmail = ViewBindings.findChildViewById(rootView, id);
      if (addEmail == null) {
        break missingId;
      }

      id = R.id.addPhone;
      LinearLayout addPhone = ViewBindings.findChildViewById(rootView, id);
      if (addPhone == null) {
        break missingId;
      }

      id = R.id.emailList;
      RecyclerView emailList = ViewBindings.findChildViewById(rootView, id);
      if (emailList == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.phoneList;
      RecyclerView phoneList = ViewBindings.findChildViewById(rootView, id);
      if (phoneList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException.
      return new FragmentContactEditBinding((ScrollView) rootView, addEmail, addPhone, emailList,
          nameEditText, phoneList);
    }
    // The resource name of the failing id goes into the message. Lookups run in the order
    // addEmail, addPhone, emailList, nameEditText, phoneList, so the earliest absent one is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
