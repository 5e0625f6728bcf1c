// Stand-in for the CWAC camera library (not served here): the default camera host. See README "Stand-ins".
package com.commonsware.cwac.camera;

import android.content.Context;
import android.hardware.Camera;

/**
 * Default camera host: it returns the camera's current preview and picture sizes and parameters
 * unchanged, and ignores taken pictures and focus results.
 */
public class SimpleCameraHost implements CameraHost {
    private final Context context;

    public SimpleCameraHost(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Camera.Size getPreviewSize(int displayOrientation, int width, int height, Camera.Parameters parameters) {
        return parameters.getPreviewSize();
    }

    @Override
    public Camera.Size getPictureSize(PictureTransaction xact, Camera.Parameters parameters) {
        return parameters.getPictureSize();
    }

    @Override
    public Camera.Parameters adjustPreviewParameters(Camera.Parameters parameters) {
        return parameters;
    }

    @Override
    public boolean useFullBleedPreview() {
        return true;
    }

    @Override
    public boolean useFrontFacingCamera() {
        return false;
    }

    @Override
    public RecordingHint getRecordingHint() {
        return RecordingHint.ANY;
    }

    @Override
    public Camera.ShutterCallback getShutterCallback() {
        return null;
    }

    @Override
    public void saveImage(PictureTransaction xact, byte[] image, int imageOrientation) {
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }
}
