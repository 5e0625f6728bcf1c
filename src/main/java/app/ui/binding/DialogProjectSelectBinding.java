/*
 * Inflates the project-select dialog layout and wraps its CoordinatorLayout root with a container
 * frame, a toolbar and a title text view. Both inflate overloads lead into bind, which resolves
 * each child by ID and either builds the binding or throws, so a returned instance always holds
 * non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogProjectSelectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Bound from R.id.toolbar_wb_tracking, not from an ID named toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialTextView tvWbTitle;

  private DialogProjectSelectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull Toolbar toolbar,
      @NonNull MaterialTextView tvWbTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.toolbar = toolbar;
    this.tvWbTitle = tvWbTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProjectSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent, so the root's own layout attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProjectSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching happens by hand
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_project_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProjectSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_wb_tracking;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_wb_title;
      MaterialTextView tvWbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWbTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a CoordinatorLayout throws ClassCastException
      // only after all three children were found.
      return new DialogProjectSelectBinding((CoordinatorLayout) rootView, flContainer, toolbar,
          tvWbTitle);
    }
    // If tv_wb_title is the missing view, id still holds R.id.tv_wb_title here, and
    // getResourceName turns it into its full package:id/tv_wb_title form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
