/*
 * Wraps a layout whose only exposed view is its FrameLayout root and keeps no child references.
 * bind() checks for null and casts, so a view of any other type throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class IncludeMapMarkerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IncludeMapMarkerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMapMarkerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeMapMarkerBinding((FrameLayout) rootView);
  }
}
