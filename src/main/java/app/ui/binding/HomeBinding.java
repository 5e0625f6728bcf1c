/*
 * Binds the main screen layout activity_home: a ConstraintLayout with an app bar, toolbar and
 * title, bottom navigation, two dividers and two included layouts. Plain views are stored
 * directly. Each included layout is found by its include ID and handed to its own binding class's
 * bind, so callers reach those children through nested binding objects. As in the other bindings,
 * the inflate methods end in bind, and bind throws a NullPointerException naming the first ID it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Nested binding for the included connection check bar, not the bar view itself; its root is the
   * view found under R.id.connectionCheckBar.
   */
  @NonNull
  public final ConnectionCheckBarBinding connectionBar;

  /**
   * Nested binding for the content_main include.
   */
  @NonNull
  public final RootFrameBinding contentMain;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView toolbarTitle;

  private HomeBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ConnectionCheckBarBinding connectionBar,
      @NonNull RootFrameBinding contentMain, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialTextView toolbarTitle) {
    this.root = root;
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.connectionBar = connectionBar;
    this.contentMain = contentMain;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached even when attaching, so the result is this layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // An included layout is looked up as a plain View and checked for null before it goes to the
      // nested bind. A missing include breaks out with id set to it, just like any other view.
      id = R.id.connectionCheckBar;
      View connectionCheckBar = ViewBindings.findChildViewById(rootView, id);
      if (connectionCheckBar == null) {
        break missingId;
      }
      ConnectionCheckBarBinding connectionBar = ConnectionCheckBarBinding.bind(connectionCheckBar);

      id = R.id.content_main;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // Named binding_contentMain to keep it apart from the View contentMain above; the
      // constructor receives the binding, not the view.
      RootFrameBinding binding_contentMain = RootFrameBinding.bind(contentMain);

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      MaterialTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The two nested bindings sit fourth and fifth, matching the constructor's parameter order.
      return new HomeBinding((ConstraintLayout) rootView, appBar, bottomNavigation, connectionBar,
          binding_contentMain, dividerBottom, dividerTop, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
