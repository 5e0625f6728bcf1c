/*
 * Typed view holder for the fragment_wb_clock layout, whose root is a NestedScrollView. It holds a
 * date input and its layout, start and end icons and labels with hour texts, a TimeScheduleView,
 * and an included time-tracking section bound through TimeTrackingBinding. inflate inflates
 * detached, attaches to the parent if asked, and calls bind. bind resolves views in a fixed order,
 * reuses the root as scrollView, and throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.utils.views.TimeScheduleView;

public final class WbClockBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText etClockDate;

  @NonNull
  public final TimeTrackingBinding includeManualBottom;

  @NonNull
  public final ImageView ivClockEnd;

  @NonNull
  public final ImageView ivClockStart;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout tilClockDate;

  @NonNull
  public final TimeScheduleView tsvClockView;

  @NonNull
  public final MaterialTextView tvClockEnd;

  @NonNull
  public final MaterialTextView tvClockEndHour;

  @NonNull
  public final MaterialTextView tvClockStart;

  @NonNull
  public final MaterialTextView tvClockStartHour;

  private WbClockBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etClockDate, @NonNull TimeTrackingBinding includeManualBottom,
      @NonNull ImageView ivClockEnd, @NonNull ImageView ivClockStart,
      @NonNull NestedScrollView scrollView, @NonNull TextInputLayout tilClockDate,
      @NonNull TimeScheduleView tsvClockView, @NonNull MaterialTextView tvClockEnd,
      @NonNull MaterialTextView tvClockEndHour, @NonNull MaterialTextView tvClockStart,
      @NonNull MaterialTextView tvClockStartHour) {
    this.rootView = rootView;
    this.etClockDate = etClockDate;
    this.includeManualBottom = includeManualBottom;
    this.ivClockEnd = ivClockEnd;
    this.ivClockStart = ivClockStart;
    this.scrollView = scrollView;
    this.tilClockDate = tilClockDate;
    this.tsvClockView = tsvClockView;
    this.tvClockEnd = tvClockEnd;
    this.tvClockEndHour = tvClockEndHour;
    this.tvClockStart = tvClockStart;
    this.tvClockStartHour = tvClockStartHour;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WbClockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is unattached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WbClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root itself, so bind receives the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_wb_clock, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WbClockBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Order matters only for which missing id is reported. The first absent view in this
      // sequence is the one named.
      id = R.id.et_clock_date;
      TextInputEditText etClockDate = ViewBindings.findChildViewById(rootView, id);
      if (etClockDate == null) {
        break missingId;
      }

      id = R.id.include_manual_bottom;
      // The include's root is found as a plain View. Its children are resolved by
      // TimeTrackingBinding.
      View includeManualBottom = ViewBindings.findChildViewById(rootView, id);
      if (includeManualBottom == null) {
        break missingId;
      }
      // Binding the include right away means a missing view inside it throws from
      // TimeTrackingBinding before the remaining ids here are checked.
      TimeTrackingBinding binding_includeManualBottom = TimeTrackingBinding.bind(includeManualBottom);

      id = R.id.iv_clock_end;
      ImageView ivClockEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivClockEnd == null) {
        break missingId;
      }

      id = R.id.iv_clock_start;
      ImageView ivClockStart = ViewBindings.findChildViewById(rootView, id);
      if (ivClockStart == null) {
        break missingId;
      }

      // scrollView is the root itself, not a child lookup, so it has no id check and cannot be
      // reported missing. scrollView and getRoot() return the same object.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.til_clock_date;
      TextInputLayout tilClockDate = ViewBindings.findChildViewById(rootView, id);
      if (tilClockDate == null) {
        break missingId;
      }

      id = R.id.tsv_clock_view;
      // A custom TimeScheduleView. The lookup casts on assignment, so a different view class under
      // this id throws ClassCastException.
      TimeScheduleView tsvClockView = ViewBindings.findChildViewById(rootView, id);
      if (tsvClockView == null) {
        break missingId;
      }

      id = R.id.tv_clock_end;
      MaterialTextView tvClockEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvClockEnd == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase here (tv_clock_endHour), and the field name must not be
      // used as the id.
      id = R.id.tv_clock_endHour;
      MaterialTextView tvClockEndHour = ViewBindings.findChildViewById(rootView, id);
      if (tvClockEndHour == null) {
        break missingId;
      }

      id = R.id.tv_clock_start;
      MaterialTextView tvClockStart = ViewBindings.findChildViewById(rootView, id);
      if (tvClockStart == null) {
        break missingId;
      }

      id = R.id.tv_clock_startHour;
      MaterialTextView tvClockStartHour = ViewBindings.findChildViewById(rootView, id);
      if (tvClockStartHour == null) {
        break missingId;
      }

      // Argument order must follow the private constructor. Several arguments are
      // MaterialTextView, so swapping two would compile but misassign views.
      return new WbClockBinding((NestedScrollView) rootView, etClockDate,
          binding_includeManualBottom, ivClockEnd, ivClockStart, scrollView, tilClockDate,
          tsvClockView, tvClockEnd, tvClockEndHour, tvClockStart, tvClockStartHour);
    }
    // id holds the failed lookup. Nested include errors never reach this line because the nested
    // bind throws on its own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
