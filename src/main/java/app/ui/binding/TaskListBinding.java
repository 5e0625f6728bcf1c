/*
 * Holds typed references to the views of the fragment_list_task layout under a RelativeLayout
 * root: a list plus an empty-state group made of a container, an image and a text. The inflate
 * overloads inflate that layout and pass the root to bind, which can also take a view inflated
 * elsewhere. bind looks up the four children by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has all fields
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaskListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTaskEmpty;

  @NonNull
  public final LinearLayout llTaskEmpty;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final MaterialTextView tvTaskEmpty;

  private TaskListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTaskEmpty,
      @NonNull LinearLayout llTaskEmpty, @NonNull RecyclerView rvTaskList,
      @NonNull MaterialTextView tvTaskEmpty) {
    this.rootView = rootView;
    this.ivTaskEmpty = ivTaskEmpty;
    this.llTaskEmpty = llTaskEmpty;
    this.rvTaskList = rvTaskList;
    this.tvTaskEmpty = tvTaskEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand below so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_list_task, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and throws NullPointerException if parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The lookups stop at the first miss; if ll_task_empty and rv_task_list were both absent, only
    // ll_task_empty would be reported.
    missingId: {
      id = R.id.iv_task_empty;
      ImageView ivTaskEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTaskEmpty == null) {
        break missingId;
      }

      id = R.id.ll_task_empty;
      // Found from the root, not from inside any other view, so it must exist somewhere below the
      // root.
      LinearLayout llTaskEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTaskEmpty == null) {
        break missingId;
      }

      id = R.id.rv_task_list;
      RecyclerView rvTaskList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTaskList == null) {
        break missingId;
      }

      id = R.id.tv_task_empty;
      MaterialTextView tvTaskEmpty = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskEmpty == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's top element is a
      // RelativeLayout.
      return new TaskListBinding((RelativeLayout) rootView, ivTaskEmpty, llTaskEmpty, rvTaskList,
          tvTaskEmpty);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
