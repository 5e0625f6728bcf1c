/*
 * Holds typed views of a task list row from item_task: a checkbox, a clock icon and four text
 * views under a LinearLayout root. Rows come from inflate or bind. Only the three-argument inflate
 * exists, so a caller must always state the parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final MaterialTextView datetimeText;

  @NonNull
  public final MaterialTextView dayText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialTextView titleText;

  private TaskItemBinding(@NonNull LinearLayout root, @NonNull MaterialCheckBox checkBox,
      @NonNull ImageView clockIcon, @NonNull MaterialTextView datetimeText,
      @NonNull MaterialTextView dayText, @NonNull MaterialTextView subtitleText,
      @NonNull MaterialTextView titleText) {
    this.root = root;
    this.checkBox = checkBox;
    this.clockIcon = clockIcon;
    this.datetimeText = datetimeText;
    this.dayText = dayText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passing a parent with attachToParent false gives the row that parent's layout parameters
   * without adding it. Passing true adds it through addView, which needs a non-null parent.
   */
  @NonNull
  public static TaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in a fixed order, checkbox first. The first null leaves id pointing at that
    // view and skips straight to the exception.
    missingId: {
      id = R.id.btn_task_check;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_task_clock;
      ImageView clockIcon = ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.tv_task_datetime;
      MaterialTextView datetimeText = ViewBindings.findChildViewById(rootView, id);
      if (datetimeText == null) {
        break missingId;
      }

      id = R.id.tv_task_day;
      MaterialTextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_task_subtitle;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Requires a LinearLayout root; getRoot later returns this same rootView.
      return new TaskItemBinding((LinearLayout) rootView, checkBox, clockIcon, datetimeText,
          dayText, subtitleText, titleText);
    }
    // The package-qualified resource name, such as the one for tv_task_title, goes into the
    // message so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
