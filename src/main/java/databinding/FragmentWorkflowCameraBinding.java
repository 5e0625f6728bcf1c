/*
 * Binds a workflow camera layout, rooted in a FrameLayout, whose only required child is a single
 * camera view. bind finds that view once and hands the same instance to four public fields, so
 * contentMain, cameraView, workflowCameraView and layout all refer to the same object. inflate
 * builds the tree and routes it through bind, so every path to a binding passes the same
 * missing-view check.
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
import io.gallero.sdk.ui.view.workflow.WorkflowCameraView;

/**
 * View binding of layout gallero_sdk_fragment_workflow_camera.
 */
public final class FragmentWorkflowCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field and the three fields after it are always set to the same instance, because bind
   * performs one lookup and passes its result four times.
   */
  @NonNull
  public final WorkflowCameraView contentMain;

  @NonNull
  public final WorkflowCameraView cameraView;

  @NonNull
  public final WorkflowCameraView workflowCameraView;

  @NonNull
  public final WorkflowCameraView layout;

  private FragmentWorkflowCameraBinding(@NonNull FrameLayout rootView, @NonNull WorkflowCameraView contentMain, @NonNull WorkflowCameraView cameraView, @NonNull WorkflowCameraView workflowCameraView, @NonNull WorkflowCameraView layout) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.cameraView = cameraView;
    this.workflowCameraView = workflowCameraView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkflowCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkflowCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching the view is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.gallero_sdk_fragment_workflow_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkflowCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup bind makes. If it fails, the exception names this id, and no field
      // of the binding is set.
      id = R.id.workflowCameraView;
      WorkflowCameraView contentMain = rootView.findViewById(id);
      if (contentMain == null) {
        break missingId;
      }
      WorkflowCameraView cameraView = contentMain;
      WorkflowCameraView workflowCameraView = contentMain;
      WorkflowCameraView layout = contentMain;
      // The root must be a FrameLayout for this cast to succeed. Field assignment happens only
      // after the lookup has succeeded.
      return new FragmentWorkflowCameraBinding((FrameLayout) rootView, contentMain, cameraView, workflowCameraView, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
