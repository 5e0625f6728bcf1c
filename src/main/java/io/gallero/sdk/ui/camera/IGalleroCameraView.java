/*
 * Declares the camera-view contract that the scanner screens program against. It covers capture,
 * focus, orientation locks, preview control, zoom, flash and shutter sound. Lifecycle, picture and
 * take-picture listeners come in add and remove pairs, and frame handlers are registered through
 * the inherited FrameHandlerRegistry.
 */
package io.gallero.sdk.ui.camera;

import camera2.CameraListener;
import camera2.CameraModule;
import camera2.FrameHandlerRegistry;
import camera2.ImageCaptureListener;
import camera2.LifecycleListener;
import camera2.PictureCallback;
import camera2.PreviewMode;
import camera2.TakePictureListener;
import io.gallero.sdk.camera.ZoomRange;

/**
 * What the scanner screens ask of a camera view, whichever camera stands behind it.
 */
public interface IGalleroCameraView extends FrameHandlerRegistry {
    void takePicture(boolean acquireFocus);

    void takePicture(boolean acquireFocus, boolean isCapturedAutomatically);

    void addCameraStateCallback(LifecycleListener cameraStateCallback);

    void removeCameraStateCallback(LifecycleListener cameraStateCallback);

    void addPictureCallback(PictureCallback pictureCallback);

    void removePictureCallback(PictureCallback pictureCallback);

    void addTakePictureCallback(TakePictureListener cameraTakePictureCallback);

    void removeTakePictureCallback(TakePictureListener cameraTakePictureCallback);

    void autoFocus();

    void continuousFocus();

    long getDelayAfterFocusCompleteMs();

    void setDelayAfterFocusCompleteMs(long delayMs);

    void lockMinFocusDistance(boolean lock);

    void setAutoFocusOnTouch(boolean autoFocusOnTouch);

    void lockToLandscape(boolean lockPicture);

    void lockToPortrait(boolean lockPicture);

    void unlockOrientation();

    void startPreview();

    void stopPreview();

    void restartPreview();

    /**
     * Unlike the listener pairs above, the camera module and the open and capture callbacks are
     * each passed through a single setter rather than an add and remove pair.
     */
    void setCameraModule(CameraModule cameraModule);

    void setCameraOpenCallback(CameraListener cameraOpenCallback);

    void setCaptureCallback(ImageCaptureListener captureCallback);

    void setOpticalZoomLevel(float zoomLevel);

    void setOpticalZoomRange(ZoomRange zoomRange);

    void usePinchToZoom(boolean usePinchToZoom);

    void useFlash(boolean useFlash);

    boolean isFlashEnabled();

    void setShutterSound(boolean enabled);

    void setPreviewMode(PreviewMode previewMode);

    void setForceMaxSnappingSize(boolean enabled);
}
