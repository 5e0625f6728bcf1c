/*
 * Exposes a cropping layout, rooted in a RelativeLayout, as typed fields that point at its views.
 * Both inflate overloads end in bind, and callers may also call bind directly on a tree they
 * already hold. bind looks up the single required child by id and throws at once if that child is
 * absent, so a binding object never exists with a missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.mycrafty.mycrafty.R;
import io.gallero.sdk.ui.view.edit.EditPolygonView;

/**
 * View binding of layout gallero_sdk_activity_cropping.
 */
public final class CroppingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditPolygonView editView;

  /**
   * This field holds the very same EditPolygonView instance as editView, because bind passes one
   * lookup result for both, so a change made through either field reaches the same view.
   */
  @NonNull
  public final EditPolygonView croppingView;

  /**
   * This field is the same object as rootView, because bind passes the root view for both
   * constructor arguments.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private CroppingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull EditPolygonView editView, @NonNull EditPolygonView croppingView, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.editView = editView;
    this.croppingView = croppingView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CroppingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CroppingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view to it. Attaching happens on the next lines instead, and it requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gallero_sdk_activity_cropping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CroppingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editView;
      EditPolygonView editView = rootView.findViewById(id);
      if (editView == null) {
        break missingId;
      }
      EditPolygonView croppingView = editView;
      return new CroppingLayoutBinding((RelativeLayout) rootView, editView, croppingView, (RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
