/*
 * Binds the assignee picker layout: a search field, its input layout and a RecyclerView of
 * assignees. inflate loads R.layout.fragment_wb_assignee and passes the root to bind. bind checks
 * three ids in order and throws with the resource name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.mycrafty.mycrafty.R;

public final class FragmentWbAssigneeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * searchEdit is looked up by et_assignee_search and searchLayout by til_assignee_search; bind
   * does not check that one contains the other.
   */
  @NonNull
  public final TextInputEditText searchEdit;

  @NonNull
  public final RecyclerView assigneeList;

  @NonNull
  public final TextInputLayout searchLayout;

  private FragmentWbAssigneeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText searchEdit, @NonNull RecyclerView assigneeList,
      @NonNull TextInputLayout searchLayout) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.assigneeList = assigneeList;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWbAssigneeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWbAssigneeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root rather than the parent, so bind searches
    // the right tree even when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wb_assignee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWbAssigneeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_assignee_search;
      TextInputEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.rv_assignee_list;
      RecyclerView assigneeList = ViewBindings.findChildViewById(rootView, id);
      if (assigneeList == null) {
        break missingId;
      }

      id = R.id.til_assignee_search;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Reached only when all three lookups return views; the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new FragmentWbAssigneeBinding((ConstraintLayout) rootView, searchEdit, assigneeList,
          searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
