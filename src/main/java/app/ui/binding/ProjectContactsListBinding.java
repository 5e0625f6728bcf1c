/*
 * Holds typed references to the views of the fragment_project_contacts_list layout under a
 * FrameLayout root: a list, a floating button and an included layout wrapped in an
 * IdentifierItemBinding. The inflate overloads inflate the layout and pass it to bind, which can
 * also take a view inflated elsewhere. bind looks each view up by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProjectContactsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView contactsListView;

  /**
   * This field holds the included layout's binding object, not a view; its own views are reached
   * through it.
   */
  @NonNull
  public final IdentifierItemBinding contentEmptyState;

  @NonNull
  public final FloatingActionButton fab;

  private ProjectContactsListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView contactsListView, @NonNull IdentifierItemBinding contentEmptyState,
      @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.contactsListView = contactsListView;
    this.contentEmptyState = contentEmptyState;
    this.fab = fab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectContactsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectContactsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if attachToParent is true the view is added below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_project_contacts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectContactsListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks to the throw after this block, carrying the failed id.
    missingId: {
      id = R.id.contactsListView;
      RecyclerView contactsListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contactsListView == null) {
        break missingId;
      }

      id = R.id.contentEmptyState;
      // The included layout's root is fetched as a plain View and then bound by
      // IdentifierItemBinding.bind, which may throw for that layout's own missing children.
      View contentEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (contentEmptyState == null) {
        break missingId;
      }
      IdentifierItemBinding binding_contentEmptyState = IdentifierItemBinding.bind(contentEmptyState);

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Casting the root to FrameLayout requires the layout's top element to be one.
      return new ProjectContactsListBinding((FrameLayout) rootView, contactsListView,
          binding_contentEmptyState, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
