/*
 * Binds a map screen whose root is a FrameLayout to an included marker layout and a confirm
 * button. The marker is exposed as its own IncludeMapMarkerBinding, not as a raw view. inflate
 * creates the tree and passes it to bind. bind looks up the marker and the button in that order
 * and throws a NullPointerException naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.mycrafty.mycrafty.R;

public final class MapsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final IncludeMapMarkerBinding mapMarker;

  @NonNull
  public final Button confirmButton;

  private MapsBinding(@NonNull FrameLayout root, @NonNull IncludeMapMarkerBinding mapMarker,
      @NonNull Button confirmButton) {
    this.root = root;
    this.mapMarker = mapMarker;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so that the parent only shapes the root's layout parameters.
    // addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included marker is found as a plain View and bound through IncludeMapMarkerBinding, which
      // resolves its own children.
      id = R.id.mapMarker;
      View mapMarker = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapMarker == null) {
        break missingId;
      }
      // The nested binding is built before the confirm button is looked up. If the button is then
      // missing, this nested binding is discarded along with the rest.
      IncludeMapMarkerBinding mapMarker2 = IncludeMapMarkerBinding.bind(mapMarker);

      // id is reassigned only after the marker lookup and its nested bind have returned. A null
      // button therefore reports R.id.mapsFragmentConfirmButton.
      id = R.id.mapsFragmentConfirmButton;
      Button confirmButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Only reached when both lookups succeed. The cast requires a FrameLayout root.
      return new MapsBinding((FrameLayout) rootView, mapMarker2, confirmButton);
    }
    // Converts the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
