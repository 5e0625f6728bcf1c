/*
 * Wraps the project layout, whose root is a single FrameLayout, and exposes that root both through
 * getRoot and through the layout field. inflate creates the view and passes it to bind, which
 * checks it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.mycrafty.mycrafty.R;

public final class WbProjectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  private WbProjectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WbProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WbProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters even when the view is not attached.
    View root = inflater.inflate(R.layout.fragment_wb_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WbProjectBinding bind(@NonNull View rootView) {
    // A null root fails here, with a message naming the argument, rather than at first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: layout and rootView are the same object, and a root of any other
    // type fails this cast.
    FrameLayout layout = (FrameLayout) rootView;

    return new WbProjectBinding((FrameLayout) rootView, layout);
  }
}
