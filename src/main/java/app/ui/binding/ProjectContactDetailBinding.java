/*
 * Gives typed access to the views of R.layout.fragment_project_contact_detail: a FrameLayout root
 * with three text fields and a floating action button. inflate inflates the layout detached,
 * attaches it to the parent if asked, and then calls bind. bind resolves the four children by id
 * and throws NullPointerException naming the first one it cannot find.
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

public final class ProjectContactDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emailField;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView nameField;

  @NonNull
  public final TextView phoneField;

  private ProjectContactDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView emailField,
      @NonNull FloatingActionButton fab, @NonNull TextView nameField,
      @NonNull TextView phoneField) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.fab = fab;
    this.nameField = nameField;
    this.phoneField = phoneField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so a true value needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_project_contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectContactDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each of the four lookups, so a break reports the child that
      // failed.
      id = R.id.emailField;
      TextView emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.nameField;
      TextView nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.phoneField;
      TextView phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      // Cast to FrameLayout: a root of another type throws ClassCastException here, after all four
      // children have been found.
      return new ProjectContactDetailBinding((FrameLayout) rootView, emailField, fab, nameField,
          phoneField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
