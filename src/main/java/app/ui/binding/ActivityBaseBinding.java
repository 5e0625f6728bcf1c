/*
 * Inflates or wraps the base activity layout and exposes its ConstraintLayout root and the
 * included connection check bar as a nested binding. bind finds the bar's view by id and hands it
 * to ConnectionCheckBarBinding.bind. If that view is absent, it throws a NullPointerException
 * naming the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.mycrafty.mycrafty.R;

/**
 * Binding for the plain container activity: the connection bar above the nav host container.
 */
public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectionCheckBarBinding connectionCheckBar;

  private ActivityBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectionCheckBarBinding connectionCheckBar) {
    this.rootView = rootView;
    this.connectionCheckBar = connectionCheckBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent but not attached, so the call returns the layout's
    // own root. Attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.connection_check_bar;
      View connectionCheckBarView = ViewBindings.findChildViewById(rootView, id);
      if (connectionCheckBarView == null) {
        break missingId;
      }
      // The bar is an included layout, so its children are bound by its own binding class on the
      // found view rather than here.
      ConnectionCheckBarBinding connectionCheckBar = ConnectionCheckBarBinding.bind(connectionCheckBarView);

      return new ActivityBaseBinding((ConstraintLayout) rootView, connectionCheckBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
