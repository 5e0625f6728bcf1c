/*
 * Binds the views of the workflow camera layout to typed fields. inflate builds the layout and
 * hands its root to bind, which finds each required view by id and fails with the resource name of
 * the first missing one. Several fields are second or third names for one view and are filled from
 * a single lookup, so code using either name reaches the same object. The included permission
 * placeholder is wrapped in its own binding type instead of a view field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.mycrafty.mycrafty.R;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.camera.ShutterButton;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.widget.CancelView;
import io.gallero.sdk.ui.view.widget.ProgressAnimationView;
import io.gallero.sdk.ui.view.workflow.WorkflowFinderOverlayView;
import io.gallero.sdk.ui.view.workflow.WorkflowPolygonView;

/**
 * View binding of layout gallero_sdk_workflow_camera_view.
 */
public final class CameraOverlayBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GalleroCameraContainerView galleroCameraView;

  /**
   * Same object as galleroCameraView, as is cameraContainer; bind assigns all three from one
   * lookup.
   */
  @NonNull
  public final GalleroCameraContainerView cameraView;

  @NonNull
  public final GalleroCameraContainerView cameraContainer;

  @NonNull
  public final WorkflowPolygonView polygonView;

  @NonNull
  public final WorkflowFinderOverlayView finderOverlay;

  /**
   * Same object as finderOverlay.
   */
  @NonNull
  public final WorkflowFinderOverlayView finderOverlayView;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final CancelView cancelBtn;

  /**
   * cancelView and cancelButton both hold the cancelBtn view.
   */
  @NonNull
  public final CancelView cancelView;

  @NonNull
  public final CancelView cancelButton;

  @NonNull
  public final CheckableImageButton flashBtn;

  /**
   * Same view as flashBtn, so checked state read through either name agrees.
   */
  @NonNull
  public final CheckableImageButton flashButton;

  @NonNull
  public final TextView finderTitle;

  /**
   * titleView and textView both hold the finderTitle view.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView finderMessage;

  /**
   * The finderMessage view under another name.
   */
  @NonNull
  public final TextView secondaryTextView;

  @NonNull
  public final TextView hint;

  /**
   * The hint view under another name.
   */
  @NonNull
  public final TextView hintView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ProgressAnimationView progressAnimationView;

  @NonNull
  public final ShutterButton shutterBtn;

  /**
   * The shutterBtn view under another name.
   */
  @NonNull
  public final ShutterButton shutterButton;

  /**
   * Binding of the included permission placeholder, built by that binding's own bind from the view
   * found under this id.
   */
  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * Private, so instances come only from bind, which passes aliased views more than once in this
   * argument order.
   */
  private CameraOverlayBinding(@NonNull FrameLayout rootView, @NonNull GalleroCameraContainerView galleroCameraView, @NonNull GalleroCameraContainerView cameraView, @NonNull GalleroCameraContainerView cameraContainer, @NonNull WorkflowPolygonView polygonView, @NonNull WorkflowFinderOverlayView finderOverlay, @NonNull WorkflowFinderOverlayView finderOverlayView, @NonNull LinearLayout controlsLayout, @NonNull CancelView cancelBtn, @NonNull CancelView cancelView, @NonNull CancelView cancelButton, @NonNull CheckableImageButton flashBtn, @NonNull CheckableImageButton flashButton, @NonNull TextView finderTitle, @NonNull TextView titleView, @NonNull TextView textView, @NonNull TextView finderMessage, @NonNull TextView secondaryTextView, @NonNull TextView hint, @NonNull TextView hintView, @NonNull ProgressBar progressView, @NonNull ProgressAnimationView progressAnimationView, @NonNull ShutterButton shutterBtn, @NonNull ShutterButton shutterButton, @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView) {
    this.rootView = rootView;
    this.galleroCameraView = galleroCameraView;
    this.cameraView = cameraView;
    this.cameraContainer = cameraContainer;
    this.polygonView = polygonView;
    this.finderOverlay = finderOverlay;
    this.finderOverlayView = finderOverlayView;
    this.controlsLayout = controlsLayout;
    this.cancelBtn = cancelBtn;
    this.cancelView = cancelView;
    this.cancelButton = cancelButton;
    this.flashBtn = flashBtn;
    this.flashButton = flashButton;
    this.finderTitle = finderTitle;
    this.titleView = titleView;
    this.textView = textView;
    this.finderMessage = finderMessage;
    this.secondaryTextView = secondaryTextView;
    this.hint = hint;
    this.hintView = hintView;
    this.progressView = progressView;
    this.progressAnimationView = progressAnimationView;
    this.shutterBtn = shutterBtn;
    this.shutterButton = shutterButton;
    this.cameraPermissionView = cameraPermissionView;
  }

  /**
   * Narrows the ViewBinding root type to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflated root, not parent, is what bind
    // receives; parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.gallero_sdk_workflow_camera_view, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraOverlayBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a failed lookup breaks out with id still naming the missing
    // view, which the error below reports.
    int id;
    // Views are looked up in the order written. The first null ends the search, so only that id is
    // reported even if later ones are missing too.
    missingId: {
      id = R.id.galleroCameraView;
      GalleroCameraContainerView galleroCameraView = rootView.findViewById(id);
      if (galleroCameraView == null) {
        break missingId;
      }
      // Aliases reuse the view already found instead of a second lookup.
      GalleroCameraContainerView cameraView = galleroCameraView;
      GalleroCameraContainerView cameraContainer = galleroCameraView;
      id = R.id.polygonView;
      WorkflowPolygonView polygonView = rootView.findViewById(id);
      if (polygonView == null) {
        break missingId;
      }
      id = R.id.finderOverlay;
      WorkflowFinderOverlayView finderOverlay = rootView.findViewById(id);
      if (finderOverlay == null) {
        break missingId;
      }
      WorkflowFinderOverlayView finderOverlayView = finderOverlay;
      id = R.id.controlsLayout;
      LinearLayout controlsLayout = rootView.findViewById(id);
      if (controlsLayout == null) {
        break missingId;
      }
      id = R.id.cancelBtn;
      CancelView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }
      CancelView cancelView = cancelBtn;
      CancelView cancelButton = cancelBtn;
      id = R.id.flashBtn;
      CheckableImageButton flashBtn = rootView.findViewById(id);
      if (flashBtn == null) {
        break missingId;
      }
      CheckableImageButton flashButton = flashBtn;
      id = R.id.finderTitle;
      TextView finderTitle = rootView.findViewById(id);
      if (finderTitle == null) {
        break missingId;
      }
      TextView titleView = finderTitle;
      TextView textView = finderTitle;
      id = R.id.finderMessage;
      TextView finderMessage = rootView.findViewById(id);
      if (finderMessage == null) {
        break missingId;
      }
      TextView secondaryTextView = finderMessage;
      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }
      TextView hintView = hint;
      id = R.id.progressView;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.progressAnimationView;
      ProgressAnimationView progressAnimationView = rootView.findViewById(id);
      if (progressAnimationView == null) {
        break missingId;
      }
      id = R.id.shutterBtn;
      ShutterButton shutterBtn = rootView.findViewById(id);
      if (shutterBtn == null) {
        break missingId;
      }
      ShutterButton shutterButton = shutterBtn;
      id = R.id.cameraPermissionView;
      // Found as a plain View because the field holds a binding wrapping it, not a view subclass.
      View cameraPermissionViewView = rootView.findViewById(id);
      if (cameraPermissionViewView == null) {
        break missingId;
      }
      GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionViewView);
      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new CameraOverlayBinding((FrameLayout) rootView, galleroCameraView, cameraView, cameraContainer, polygonView, finderOverlay, finderOverlayView, controlsLayout, cancelBtn, cancelView, cancelButton, flashBtn, flashButton, finderTitle, titleView, textView, finderMessage, secondaryTextView, hint, hintView, progressView, progressAnimationView, shutterBtn, shutterButton, cameraPermissionView);
    }
    // getResourceName gives the form package:id/name, so a missing hint view is reported by a name
    // ending in id/hint.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails the whole bind; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
