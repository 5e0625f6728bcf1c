/*
 * Wraps the camera screen layout, whose root is a ConstraintLayout, and holds typed references to
 * its ten required child views: four buttons, a preview frame and image, top and bottom bars, a
 * count label and a CameraX PreviewView. Both inflate methods end in bind, and a caller may also
 * hand an already inflated view to bind directly. bind resolves every child by ID once, so later
 * access is a plain field read, and it refuses to build an instance if any child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraxFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton flashButton;

  @NonNull
  public final ImageButton shutterButton;

  @NonNull
  public final ImageButton switchButton;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final RelativeLayout bottomBar;

  /**
   * Typed only as View, so the view under R.id.rl_top can be of any class.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CameraxFragmentBinding(@NonNull ConstraintLayout root, @NonNull ImageButton closeButton,
      @NonNull ImageButton flashButton, @NonNull ImageButton shutterButton,
      @NonNull ImageButton switchButton, @NonNull FrameLayout previewLayout,
      @NonNull ImageView previewImage, @NonNull RelativeLayout bottomBar, @NonNull View topBar,
      @NonNull TextView countText, @NonNull PreviewView viewFinder) {
    this.root = root;
    this.closeButton = closeButton;
    this.flashButton = flashButton;
    this.shutterButton = shutterButton;
    this.switchButton = switchButton;
    this.previewLayout = previewLayout;
    this.previewImage = previewImage;
    this.bottomBar = bottomBar;
    this.topBar = topBar;
    this.countText = countText;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CameraxFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true: a given parent still supplies layout
    // parameters, and attaching is done by hand below. A true attachToParent therefore needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_camerax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraxFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and the first miss breaks out with id
    // still naming that view. For example, if btn_flash is absent, id holds R.id.btn_flash and
    // btn_shutter and later IDs are never searched.
    missingId: {
      id = R.id.btn_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      ImageButton flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.btn_shutter;
      ImageButton shutterButton = ViewBindings.findChildViewById(rootView, id);
      if (shutterButton == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      ImageButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.fl_preview;
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.rl_top;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a ConstraintLayout fails
      // here with ClassCastException, not the missing-view error.
      return new CameraxFragmentBinding((ConstraintLayout) rootView, closeButton, flashButton,
          shutterButton, switchButton, previewLayout, previewImage, bottomBar, topBar, countText,
          viewFinder);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
