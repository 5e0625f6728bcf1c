/*
 * Wraps a view that must itself be a FrameLayout as a view binding with no child fields. bind only
 * checks for null and casts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class RootFrameBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout root;

  private RootFrameBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RootFrameBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message "rootView", and a view that is not
    // a FrameLayout fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootFrameBinding((FrameLayout) rootView);
  }
}
