/*
 * Wraps the task assignee member row: the LinearLayout root, a member name TextView and a
 * selection check ImageView. inflate creates the row and bind resolves the two children by id,
 * throwing NullPointerException that names the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaskAssigneeMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView memberNameView;

  @NonNull
  public final ImageView selectedCheck;

  private TaskAssigneeMemberItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull TextView memberNameView,
      @NonNull ImageView selectedCheck) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.memberNameView = memberNameView;
    this.selectedCheck = selectedCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskAssigneeMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after the
    // row is inflated unattached.
    View root = inflater.inflate(R.layout.fragment_task_assignee_member_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskAssigneeMemberItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // itemLayout is the root itself, cast directly, because findChildViewById only searches
      // below the root. itemLayout and getRoot therefore return the same object, and a
      // non-LinearLayout root throws ClassCastException before any id is checked.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.memberName;
      TextView memberNameView = ViewBindings.findChildViewById(rootView, id);
      if (memberNameView == null) {
        break missingId;
      }

      id = R.id.selectedCheck;
      ImageView selectedCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheck == null) {
        break missingId;
      }

      return new TaskAssigneeMemberItemBinding((LinearLayout) rootView, itemLayout, memberNameView,
          selectedCheck);
    }
    // If only selectedCheck is absent, memberName has passed and id still holds
    // R.id.selectedCheck, so the message ends in id/selectedCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
