/*
 * Binds the main activity layout, whose LinearLayout root holds an app bar, a toolbar with its
 * title, and two included layouts. inflate attaches on request and passes the root to bind. bind
 * finds each view by id in order. Each of the two included views is wrapped in its own binding
 * through that class's bind, so callers reach the included content as nested binding objects. A
 * missing view ends the lookup with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public final class MainActivityBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout root;

  public final AppBarLayout appBar;

  public final ConnectionCheckBarBinding connectionCheckBar;

  public final RootFrameBinding contentMain;

  public final MaterialToolbar toolbar;

  public final MaterialTextView toolbarTitle;

  private MainActivityBinding(LinearLayout root, AppBarLayout appBar,
      ConnectionCheckBarBinding connectionCheckBar, RootFrameBinding contentMain,
      MaterialToolbar toolbar, MaterialTextView toolbarTitle) {
    this.root = root;
    this.appBar = appBar;
    this.connectionCheckBar = connectionCheckBar;
    this.contentMain = contentMain;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static MainActivityBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root unattached and without a container's layout parameters.
    return inflate(inflater, null, false);
  }

  public static MainActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crafty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainActivityBinding bind(View rootView) {
    // id holds the view id that is looked up; it names the missing view on failure
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.connectionCheckBar;
      // The included layout is found as a plain View and is wrapped only after the null check, so
      // its binding's bind is never handed null.
      View connectionCheckBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (connectionCheckBar == null) {
        break missingId;
      }
      ConnectionCheckBarBinding _connectionCheckBar = ConnectionCheckBarBinding.bind(connectionCheckBar);

      id = R.id.content_main;
      View contentMain = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // Same pattern as the check bar: the view found under content_main is wrapped in its own
      // binding and stored instead of the raw view.
      RootFrameBinding _contentMain = RootFrameBinding.bind(contentMain);

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      MaterialTextView toolbarTitle = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which fails if the layout's root type changes.
      return new MainActivityBinding((LinearLayout) rootView, appBar, _connectionCheckBar,
          _contentMain, toolbar, toolbarTitle);
    }
    // Names the id of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
