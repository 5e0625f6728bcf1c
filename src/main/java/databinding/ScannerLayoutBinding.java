/*
 * Binds a document scanner screen rooted in a FrameLayout. The screen holds a camera container, a
 * polygon overlay, a top toolbar with flash, multi-page and auto-snap toggles, three configurable
 * top-bar buttons, text and progress views, a bottom bar with shutter and save buttons, and a
 * permission placeholder bound as a nested binding. bind resolves every required child in one
 * fixed sequence and throws on the first one it cannot find. Some fields are aliases that share
 * one view: galleroCameraView and cameraContainer, shutterBtn and shutterButton, and rootView and
 * rootLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.mycrafty.mycrafty.R;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding;
import io.gallero.sdk.ui.camera.GalleroCameraContainerView;
import io.gallero.sdk.ui.camera.ShutterButton;
import io.gallero.sdk.ui.utils.CheckableFrameLayout;
import io.gallero.sdk.ui.utils.CheckableImageButton;
import io.gallero.sdk.ui.view.widget.ProgressAnimationView;

/**
 * View binding of layout gallero_sdk_document_scanner_view.
 */
public final class ScannerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GalleroCameraContainerView galleroCameraView;

  /**
   * This field is the same object as galleroCameraView, because bind looks the camera container up
   * once and passes it for both fields.
   */
  @NonNull
  public final GalleroCameraContainerView cameraContainer;

  @NonNull
  public final PolygonView polygonView;

  @NonNull
  public final LinearLayout cameraTopToolbar;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final CheckableFrameLayout flashBtn;

  @NonNull
  public final TextView flashTextView;

  @NonNull
  public final CheckableFrameLayout multiPageBtn;

  @NonNull
  public final TextView multiPageText;

  @NonNull
  public final CheckableFrameLayout autoSnapBtn;

  @NonNull
  public final TextView automaticText;

  @NonNull
  public final CheckableImageButton firstTopBarButtonIcon;

  @NonNull
  public final TextView firstTopBarButtonTitle;

  @NonNull
  public final CheckableImageButton secondTopBarButtonIcon;

  @NonNull
  public final TextView secondTopBarButtonTitle;

  @NonNull
  public final CheckableImageButton thirdTopBarButtonIcon;

  @NonNull
  public final TextView thirdTopBarButtonTitle;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final ProgressAnimationView processingIndicator;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ShutterButton shutterBtn;

  /**
   * This field is the same object as shutterBtn, because no second lookup is made for it.
   */
  @NonNull
  public final ShutterButton shutterButton;

  @NonNull
  public final Button saveBtn;

  /**
   * Unlike the other fields, this one is a binding rather than a view. Its own root is the view
   * found under the cameraPermissionView id, and its children are reached through it.
   */
  @NonNull
  public final GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView;

  /**
   * This field is the same object as rootView, because the constructor receives the cast root view
   * twice.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private ScannerLayoutBinding(@NonNull FrameLayout rootView, @NonNull GalleroCameraContainerView galleroCameraView, @NonNull GalleroCameraContainerView cameraContainer, @NonNull PolygonView polygonView, @NonNull LinearLayout cameraTopToolbar, @NonNull Button cancelBtn, @NonNull CheckableFrameLayout flashBtn, @NonNull TextView flashTextView, @NonNull CheckableFrameLayout multiPageBtn, @NonNull TextView multiPageText, @NonNull CheckableFrameLayout autoSnapBtn, @NonNull TextView automaticText, @NonNull CheckableImageButton firstTopBarButtonIcon, @NonNull TextView firstTopBarButtonTitle, @NonNull CheckableImageButton secondTopBarButtonIcon, @NonNull TextView secondTopBarButtonTitle, @NonNull CheckableImageButton thirdTopBarButtonIcon, @NonNull TextView thirdTopBarButtonTitle, @NonNull TextView titleView, @NonNull TextView hint, @NonNull ProgressBar progressView, @NonNull ProgressAnimationView processingIndicator, @NonNull LinearLayout bottomBar, @NonNull ShutterButton shutterBtn, @NonNull ShutterButton shutterButton, @NonNull Button saveBtn, @NonNull GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.galleroCameraView = galleroCameraView;
    this.cameraContainer = cameraContainer;
    this.polygonView = polygonView;
    this.cameraTopToolbar = cameraTopToolbar;
    this.cancelBtn = cancelBtn;
    this.flashBtn = flashBtn;
    this.flashTextView = flashTextView;
    this.multiPageBtn = multiPageBtn;
    this.multiPageText = multiPageText;
    this.autoSnapBtn = autoSnapBtn;
    this.automaticText = automaticText;
    this.firstTopBarButtonIcon = firstTopBarButtonIcon;
    this.firstTopBarButtonTitle = firstTopBarButtonTitle;
    this.secondTopBarButtonIcon = secondTopBarButtonIcon;
    this.secondTopBarButtonTitle = secondTopBarButtonTitle;
    this.thirdTopBarButtonIcon = thirdTopBarButtonIcon;
    this.thirdTopBarButtonTitle = thirdTopBarButtonTitle;
    this.titleView = titleView;
    this.hint = hint;
    this.progressView = progressView;
    this.processingIndicator = processingIndicator;
    this.bottomBar = bottomBar;
    this.shutterBtn = shutterBtn;
    this.shutterButton = shutterButton;
    this.saveBtn = saveBtn;
    this.cameraPermissionView = cameraPermissionView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root layout params from that
    // parent without adding it. When attachToParent is true, the parent is added to on the next
    // lines and must be non-null.
    View root = inflater.inflate(R.layout.gallero_sdk_document_scanner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so at any break it names the view that failed. Lookups
    // run top to bottom, so if both flashBtn and hint are absent, the exception names flashBtn.
    int id;
    missingId: {
      id = R.id.galleroCameraView;
      GalleroCameraContainerView galleroCameraView = rootView.findViewById(id);
      if (galleroCameraView == null) {
        break missingId;
      }
      // The camera container is reused here instead of being looked up again, so this alias always
      // matches galleroCameraView.
      GalleroCameraContainerView cameraContainer = galleroCameraView;
      id = R.id.polygonView;
      PolygonView polygonView = rootView.findViewById(id);
      if (polygonView == null) {
        break missingId;
      }
      id = R.id.cameraTopToolbar;
      LinearLayout cameraTopToolbar = rootView.findViewById(id);
      if (cameraTopToolbar == null) {
        break missingId;
      }
      id = R.id.cancelBtn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }
      id = R.id.flashBtn;
      CheckableFrameLayout flashBtn = rootView.findViewById(id);
      if (flashBtn == null) {
        break missingId;
      }
      id = R.id.flashTextView;
      TextView flashTextView = rootView.findViewById(id);
      if (flashTextView == null) {
        break missingId;
      }
      id = R.id.multiPageBtn;
      CheckableFrameLayout multiPageBtn = rootView.findViewById(id);
      if (multiPageBtn == null) {
        break missingId;
      }
      id = R.id.multiPageText;
      TextView multiPageText = rootView.findViewById(id);
      if (multiPageText == null) {
        break missingId;
      }
      id = R.id.autoSnapBtn;
      CheckableFrameLayout autoSnapBtn = rootView.findViewById(id);
      if (autoSnapBtn == null) {
        break missingId;
      }
      id = R.id.automaticText;
      TextView automaticText = rootView.findViewById(id);
      if (automaticText == null) {
        break missingId;
      }
      id = R.id.firstTopBarButtonIcon;
      CheckableImageButton firstTopBarButtonIcon = rootView.findViewById(id);
      if (firstTopBarButtonIcon == null) {
        break missingId;
      }
      id = R.id.firstTopBarButtonTitle;
      TextView firstTopBarButtonTitle = rootView.findViewById(id);
      if (firstTopBarButtonTitle == null) {
        break missingId;
      }
      id = R.id.secondTopBarButtonIcon;
      CheckableImageButton secondTopBarButtonIcon = rootView.findViewById(id);
      if (secondTopBarButtonIcon == null) {
        break missingId;
      }
      id = R.id.secondTopBarButtonTitle;
      TextView secondTopBarButtonTitle = rootView.findViewById(id);
      if (secondTopBarButtonTitle == null) {
        break missingId;
      }
      id = R.id.thirdTopBarButtonIcon;
      CheckableImageButton thirdTopBarButtonIcon = rootView.findViewById(id);
      if (thirdTopBarButtonIcon == null) {
        break missingId;
      }
      id = R.id.thirdTopBarButtonTitle;
      TextView thirdTopBarButtonTitle = rootView.findViewById(id);
      if (thirdTopBarButtonTitle == null) {
        break missingId;
      }
      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }
      id = R.id.progressView;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.processingIndicator;
      ProgressAnimationView processingIndicator = rootView.findViewById(id);
      if (processingIndicator == null) {
        break missingId;
      }
      id = R.id.bottomBar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }
      id = R.id.shutterBtn;
      ShutterButton shutterBtn = rootView.findViewById(id);
      if (shutterBtn == null) {
        break missingId;
      }
      // The shutter button found above is reused, so shutterBtn and shutterButton always share one
      // instance.
      ShutterButton shutterButton = shutterBtn;
      id = R.id.saveBtn;
      Button saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }
      id = R.id.cameraPermissionView;
      // The placeholder is fetched as a plain View, because its typed parts are exposed through
      // the nested binding created from it below.
      View cameraPermissionViewView = rootView.findViewById(id);
      if (cameraPermissionViewView == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding. This step runs only after every
      // earlier lookup has succeeded.
      GalleroSdkCameraViewPermissionPlaceholderBinding cameraPermissionView = GalleroSdkCameraViewPermissionPlaceholderBinding.bind(cameraPermissionViewView);
      // The root is cast to FrameLayout twice, once for rootView and once for rootLayout. This
      // requires the inflated layout's top element to be a FrameLayout.
      return new ScannerLayoutBinding((FrameLayout) rootView, galleroCameraView, cameraContainer, polygonView, cameraTopToolbar, cancelBtn, flashBtn, flashTextView, multiPageBtn, multiPageText, autoSnapBtn, automaticText, firstTopBarButtonIcon, firstTopBarButtonTitle, secondTopBarButtonIcon, secondTopBarButtonTitle, thirdTopBarButtonIcon, thirdTopBarButtonTitle, titleView, hint, progressView, processingIndicator, bottomBar, shutterBtn, shutterButton, saveBtn, cameraPermissionView, (FrameLayout) rootView);
    }
    // This line is reached only through a break. getResourceName gives the id's full resource
    // name, so the message identifies the missing view by its layout name rather than by a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
