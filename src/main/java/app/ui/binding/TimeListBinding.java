/*
 * Wraps the time list screen: a RelativeLayout root holding a RecyclerView, plus a LinearLayout,
 * ImageView and MaterialTextView named for an empty state. inflate creates the tree and bind
 * resolves all four children by id, returning the binding or throwing NullPointerException that
 * names the first id not found.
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

public final class TimeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final RecyclerView timeList;

  private TimeListBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout emptyContainer,
      @NonNull ImageView emptyIcon, @NonNull MaterialTextView emptyText,
      @NonNull RecyclerView timeList) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.timeList = timeList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookup order follows the id names (iv, ll, rv, tv) rather than the constructor's argument
      // order, so when several views are absent the one reported is the earliest in this sequence.
      id = R.id.iv_time_empty;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.ll_time_empty;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.rv_time_list;
      RecyclerView timeList = ViewBindings.findChildViewById(rootView, id);
      if (timeList == null) {
        break missingId;
      }

      id = R.id.tv_time_empty;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Arguments are reordered to match the constructor's signature here; emptyContainer comes
      // before emptyIcon even though it was looked up second.
      return new TimeListBinding((RelativeLayout) rootView, emptyContainer, emptyIcon, emptyText,
          timeList);
    }
    // The id held here is the last one tried; if only the list is missing, for example, the
    // message ends in id/rv_time_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
