/*
 * Binds the activity_toolbar_check layout, a LinearLayout root holding three included layouts.
 * Each included root is found by id and then handed to its own binding class. inflate inflates
 * detached, optionally adds the view to the parent, and calls bind. bind stops at the first
 * include it cannot find and throws an exception naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.mycrafty.mycrafty.R;

public final class ToolbarCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConnectionCheckBarBinding connectionCheckBar;

  @NonNull
  public final RootFrameBinding contentMain;

  @NonNull
  public final ToolbarBinding toolbar;

  private ToolbarCheckBinding(@NonNull LinearLayout rootView,
      @NonNull ConnectionCheckBarBinding connectionCheckBar, @NonNull RootFrameBinding contentMain,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.connectionCheckBar = connectionCheckBar;
    this.contentMain = contentMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the view is returned unattached, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root, which bind requires. Attaching happens by
    // hand next.
    View root = inflater.inflate(R.layout.activity_toolbar_check, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCheckBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.connectionCheckBar;
      // Looked up as a plain View, because its contents are resolved by the nested binding, not
      // here.
      View connectionCheckBar = ViewBindings.findChildViewById(rootView, id);
      if (connectionCheckBar == null) {
        break missingId;
      }
      // The nested bind runs at once. If a view inside the include is missing,
      // ConnectionCheckBarBinding throws its own error before content_main or toolbar is checked.
      ConnectionCheckBarBinding binding_connectionCheckBar = ConnectionCheckBarBinding.bind(connectionCheckBar);

      id = R.id.content_main;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // The included root with id content_main becomes a RootFrameBinding. Its inner lookups can
      // fail independently of this method.
      RootFrameBinding binding_contentMain = RootFrameBinding.bind(contentMain);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // A missing inner view of the toolbar include surfaces from ToolbarBinding.bind, not from
      // the labelled block here.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ToolbarCheckBinding((LinearLayout) rootView, binding_connectionCheckBar,
          binding_contentMain, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
