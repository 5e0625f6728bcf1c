// Stand-in for the CWAC camera library (not served here): the host a camera view asks about sizes and hands pictures to. See README "Stand-ins".
package com.commonsware.cwac.camera;

import android.hardware.Camera;

public interface CameraHost extends Camera.AutoFocusCallback {
    enum RecordingHint { STILL_ONLY, VIDEO_ONLY, ANY, NONE }

    Camera.Size getPreviewSize(int displayOrientation, int width, int height, Camera.Parameters parameters);

    Camera.Size getPictureSize(PictureTransaction xact, Camera.Parameters parameters);

    Camera.Parameters adjustPreviewParameters(Camera.Parameters parameters);

    boolean useFullBleedPreview();

    boolean useFrontFacingCamera();

    RecordingHint getRecordingHint();

    Camera.ShutterCallback getShutterCallback();

    void saveImage(PictureTransaction xact, byte[] image, int imageOrientation);
}
