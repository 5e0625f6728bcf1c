/*
 * Binds a polygon-editing layout, rooted in a LinearLayout, with a top bar, a hint, the editable
 * image, a magnifier, progress indicators and a bottom bar of buttons. bind resolves each required
 * child in a fixed order and stops at the first one that is absent, so callers receive either a
 * fully populated binding or an exception naming the missing id. image and polygonView are two
 * names for one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.mycrafty.mycrafty.R;
import io.gallero.sdk.ui.EditPolygonImageView;
import io.gallero.sdk.ui.MagnifierView;
import io.gallero.sdk.ui.view.widget.ProgressAnimationView;

/**
 * View binding of layout gallero_sdk_polygon_view.
 */
public final class EditPolygonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button done;

  @NonNull
  public final TextView hintTextView;

  @NonNull
  public final EditPolygonImageView image;

  /**
   * This field refers to the same view as image, because bind never looks up a separate view for
   * it.
   */
  @NonNull
  public final EditPolygonImageView polygonView;

  @NonNull
  public final MagnifierView magnifier;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressAnimationView progressAnimation;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final Button rotate;

  @NonNull
  public final Button reset;

  @NonNull
  public final Button detect;

  private EditPolygonViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topBar, @NonNull Button cancel, @NonNull Button done, @NonNull TextView hintTextView, @NonNull EditPolygonImageView image, @NonNull EditPolygonImageView polygonView, @NonNull MagnifierView magnifier, @NonNull ProgressBar progress, @NonNull ProgressAnimationView progressAnimation, @NonNull LinearLayout bottomBar, @NonNull Button rotate, @NonNull Button reset, @NonNull Button detect) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.cancel = cancel;
    this.done = done;
    this.hintTextView = hintTextView;
    this.image = image;
    this.polygonView = polygonView;
    this.magnifier = magnifier;
    this.progress = progress;
    this.progressAnimation = progressAnimation;
    this.bottomBar = bottomBar;
    this.rotate = rotate;
    this.reset = reset;
    this.detect = detect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPolygonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPolygonViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. When attachToParent is true,
    // the view is added to the parent below, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.gallero_sdk_polygon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPolygonViewBinding bind(@NonNull View rootView) {
    // The variable id always holds the id of the lookup in progress. When a check breaks out, it
    // therefore names the first missing view in lookup order. For example, if both magnifier and
    // detect are absent, the error reports magnifier, because it is checked earlier.
    int id;
    missingId: {
      id = R.id.topBar;
      LinearLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }
      id = R.id.done;
      Button done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }
      id = R.id.hintTextView;
      TextView hintTextView = rootView.findViewById(id);
      if (hintTextView == null) {
        break missingId;
      }
      id = R.id.image;
      EditPolygonImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }
      // No separate lookup is made here, so polygonView and image end up as the same object.
      EditPolygonImageView polygonView = image;
      id = R.id.magnifier;
      MagnifierView magnifier = rootView.findViewById(id);
      if (magnifier == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.progressAnimation;
      ProgressAnimationView progressAnimation = rootView.findViewById(id);
      if (progressAnimation == null) {
        break missingId;
      }
      id = R.id.bottomBar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      id = R.id.rotate;
      Button rotate = rootView.findViewById(id);
      if (rotate == null) {
        break missingId;
      }
      id = R.id.reset;
      Button reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }
      id = R.id.detect;
      Button detect = rootView.findViewById(id);
      if (detect == null) {
        break missingId;
      }
      // This cast requires the root of the tree to be a LinearLayout; a root of any other type
      // fails here with a ClassCastException.
      return new EditPolygonViewBinding((LinearLayout) rootView, topBar, cancel, done, hintTextView, image, polygonView, magnifier, progress, progressAnimation, bottomBar, rotate, reset, detect);
    }
    // The labeled block is left only through a break, so this line is reached only when some
    // lookup returned null. The resource name turns the numeric id into text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
