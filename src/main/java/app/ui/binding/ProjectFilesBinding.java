/*
 * Binds the project files screen, a ConstraintLayout root with a FrameLayout container and a
 * floating action button that are found by id after inflating. The one-argument inflate gives a
 * detached tree, while the three-argument form can attach it to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProjectFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FloatingActionButton fab;

  private ProjectFilesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.container = container;
    this.fab = fab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so no parent LayoutParams are applied and
    // parent.addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_project_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectFilesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Looked up first, so if both ids are absent the error names container rather than fab.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; if it is not, this throws
      // ClassCastException instead of the missing-view error.
      return new ProjectFilesBinding((ConstraintLayout) rootView, container, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
