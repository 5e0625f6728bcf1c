/*
 * Binds a task time list row: a LinearLayout root, also exposed as container, with a title and a
 * time-spent text view. bind checks the two children and either builds the binding or throws with
 * the missing view's resource name.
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

public final class ItemTaskTimeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind casts rootView once for this field and again for the
   * constructor's root argument.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView timeSpent;

  @NonNull
  public final TextView timeTitle;

  private ItemTaskTimeListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView timeSpent, @NonNull TextView timeTitle) {
    this.rootView = rootView;
    this.container = container;
    this.timeSpent = timeSpent;
    this.timeTitle = timeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskTimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_task_time_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskTimeListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast comes before both lookups, so a root that is not a LinearLayout throws
      // ClassCastException before any missing-view check.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.timeSpent;
      TextView timeSpent = ViewBindings.findChildViewById(rootView, id);
      if (timeSpent == null) {
        break missingId;
      }

      id = R.id.timeTitle;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      return new ItemTaskTimeListBinding((LinearLayout) rootView, container, timeSpent, timeTitle);
    }
    // With timeSpent present and timeTitle absent, id is R.id.timeTitle and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
