/*
 * Wraps an inflated date-header row: inflate builds the view tree from the item_time_header
 * layout, optionally attaches it, and hands it to bind. bind looks up the text view by id and
 * pairs it with the root. A missing view makes bind throw instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import de.mycrafty.mycrafty.R;

/**
 * Binding for the date header row of the tracked-time list.
 */
public final class TimeHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView timeHeader;

  private TimeHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView timeHeader) {
    this.rootView = rootView;
    this.timeHeader = timeHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards, so bind always
    // receives the row's own root. Inflating with attach on would return the parent instead. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_time_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the success path return from inside, while a failed lookup falls
    // through to one shared error carrying the resource name.
    missingId: {
      id = R.id.tv_time_header;
      MaterialTextView timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new TimeHeaderBinding((FrameLayout) rootView, timeHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
