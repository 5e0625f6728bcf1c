/*
 * Binds a task comment row whose root is a LinearLayout to author, text and time labels. inflate
 * creates the row and passes it to bind. bind looks up the three labels by ID in order and throws
 * a NullPointerException naming the first one it cannot find, so a binding never holds a null
 * label.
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

public final class TaskCommentItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView timeView;

  private TaskCommentItemBinding(@NonNull LinearLayout root, @NonNull TextView authorView,
      @NonNull TextView textView, @NonNull TextView timeView) {
    this.root = root;
    this.authorView = authorView;
    this.textView = textView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TaskCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. If attachToParent is true, addView attaches
    // the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_task_details_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskCommentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field names differ from the layout IDs: authorView comes from commentAuthor, textView
      // from commentText and timeView from commentTime.
      id = R.id.commentAuthor;
      TextView authorView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.commentTime;
      TextView timeView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Reached only with all three labels found. The cast requires the root to be a LinearLayout.
      return new TaskCommentItemBinding((LinearLayout) rootView, authorView, textView, timeView);
    }
    // id holds the ID whose lookup failed, and it is shown by resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
