/*
 * Exposes a scanner layout, rooted in a FrameLayout, through a binding that gives typed access to
 * its one camera view. inflate creates the view tree and then delegates to bind, which finds the
 * child by id and throws if it is missing. cameraView and view are two names for the same found
 * view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import de.mycrafty.mycrafty.R;
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraView;

/**
 * View binding of layout gallero_sdk_activity_document_scanner.
 */
public final class DocumentScannerCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DocumentScannerCameraView cameraView;

  /**
   * This field holds the same instance as cameraView, because bind assigns one lookup result to
   * both fields.
   */
  @NonNull
  public final DocumentScannerCameraView view;

  private DocumentScannerCameraBinding(@NonNull FrameLayout rootView, @NonNull DocumentScannerCameraView cameraView, @NonNull DocumentScannerCameraView view) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.view = view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentScannerCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentScannerCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gallero_sdk_activity_document_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentScannerCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the lookup so that, after the break, the code below can report
      // exactly which view was not found.
      id = R.id.documentScannerCameraView;
      DocumentScannerCameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }
      DocumentScannerCameraView view = cameraView;
      return new DocumentScannerCameraBinding((FrameLayout) rootView, cameraView, view);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // error message readable. A missing view becomes a NullPointerException rather than a binding
    // with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
