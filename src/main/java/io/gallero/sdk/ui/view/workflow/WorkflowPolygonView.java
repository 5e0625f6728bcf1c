/*
 * Redraws a polygon view from workflow frame detections. workflowResultHandler receives each
 * result. On success, it takes the DetectedFrameData and posts an updatePolygon call built from
 * its detection result, orientation and polygon. Any other result is ignored, and the handler
 * returns false in every case.
 */
package io.gallero.sdk.ui.view.workflow;

import android.content.Context;
import android.util.AttributeSet;

import camera2.Result;

import io.gallero.sdk.GalleroLicenseException;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler;

public class WorkflowPolygonView extends PolygonView {
  private boolean handleSuccess(Result.Success result) {
    // The cast happens on the calling thread, before posting, so a value of the wrong type fails
    // here rather than inside the queued task.
    final WorkflowFrameHandler.DetectedFrameData frameData = (WorkflowFrameHandler.DetectedFrameData) result.getValue();

    // post queues the redraw on the view's UI thread, so handle can be called from any thread.
    post(new Runnable() {
      @Override
      public void run() {
        updatePolygon(frameData.getDetectionResult(), frameData.getFrameOrientation(), frameData.getPolygon());
      }
    });
    return false;
  }

  public WorkflowFrameHandler.ResultHandler workflowResultHandler = new WorkflowFrameHandler.ResultHandler() {
    @Override
    public boolean handle(Result<? extends WorkflowFrameHandler.DetectedFrameData, ? extends GalleroLicenseException> result) {
      if (result instanceof Result.Success) {
        return handleSuccess((Result.Success) result);
      }
      // Results that are not successes, such as a license exception, leave the polygon unchanged.
      return false;
    }
  };

  public WorkflowPolygonView(Context context) {
    super(context);
  }

  public WorkflowPolygonView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
