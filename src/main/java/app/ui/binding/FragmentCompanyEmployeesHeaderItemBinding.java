/*
 * Wraps the header row layout, a FrameLayout root holding one TextView, and fails fast when that
 * TextView is absent. inflate creates the view and hands it to bind. bind looks the child up by id
 * and builds the wrapper.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

public final class FragmentCompanyEmployeesHeaderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView headerTextView;

  private FragmentCompanyEmployeesHeaderItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView headerTextView) {
    this.rootView = rootView;
    this.headerTextView = headerTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyEmployeesHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the inflated view is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyEmployeesHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent then only supplies layout
    // parameters, the add happens explicitly below, and bind always receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.fragment_company_employees_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyEmployeesHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block falls through to the error path, with id still naming the view
    // that was not found.
    missingId: {
      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new FragmentCompanyEmployeesHeaderItemBinding((FrameLayout) rootView, headerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported by its resource name rather than its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
