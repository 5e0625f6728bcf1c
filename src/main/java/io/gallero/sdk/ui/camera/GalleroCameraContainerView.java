/*
 * Wraps one camera view in a FrameLayout and replaces it when the camera type changes. Preview
 * mode, shutter sound, camera module and open callback are stored here, and createCameraView
 * replays them onto each new view. Every other call goes straight to the current view and is held
 * only there. Host screens drive the camera through onResume and onPause. The resumed flag lets a
 * swap made while resumed stop the old camera and start the new one.
 */
package io.gallero.sdk.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import camera2.CameraListener;
import camera2.CameraModule;
import camera2.FrameHandler;
import camera2.ImageCaptureListener;
import camera2.LifecycleListener;
import camera2.PictureCallback;
import camera2.PreviewMode;
import camera2.TakePictureListener;
import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.camera.ZoomRange;

/**
 * Holds the camera view of a scanner screen: the CWAC camera (the default) or the CameraX camera,
 * chosen by the camera type, and passes every camera call on to it. The camera settings are kept
 * here too, so they survive a change of camera type.
 */
public class GalleroCameraContainerView extends FrameLayout implements IGalleroCameraView {
    public enum CameraType { CAMERA_X, CWAC_CAMERA }

    private CameraType cameraType = CameraType.CWAC_CAMERA;
    /**
     * The current inner view. The constructor creates it before any other call can reach the
     * delegating methods, so it is never null afterwards.
     */
    private IGalleroCameraView cameraView;
    private PreviewMode previewMode = PreviewMode.FILL_IN;
    private boolean shutterSound = true;
    private CameraModule cameraModule = CameraModule.BACK;
    private CameraListener cameraOpenCallback = CameraListener.DEFAULT;
    /**
     * True between onResume and onPause. It decides whether createCameraView stops and starts the
     * CWAC camera around a swap.
     */
    private boolean resumed;

    public GalleroCameraContainerView(Context context) {
        this(context, null);
    }

    public GalleroCameraContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built while resumed is still false, so the camera is not activated until onResume.
        createCameraView();
    }

    private void createCameraView() {
        // Stops the old CWAC camera before it is removed, but only if onResume had started it.
        if (resumed && cameraView instanceof GalleroCameraView) ((GalleroCameraView) cameraView).deactivate();
        removeAllViews();
        // Any type other than CAMERA_X, which here means CWAC_CAMERA, builds the CWAC view.
        View view = cameraType == CameraType.CAMERA_X ? new GalleroCameraXView(getContext()) : new GalleroCameraView(getContext());
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cameraView = (IGalleroCameraView) view;
        // Replays the four settings stored here. Frame handlers, callbacks, flash, focus, zoom and
        // orientation locks set earlier stay on the removed view and are not carried over.
        cameraView.setPreviewMode(previewMode);
        cameraView.setShutterSound(shutterSound);
        cameraView.setCameraModule(cameraModule);
        cameraView.setCameraOpenCallback(cameraOpenCallback);
        // A swap made while resumed starts the new CWAC camera at once. The CameraX view gets no
        // call here.
        if (resumed && cameraView instanceof GalleroCameraView) ((GalleroCameraView) cameraView).activate();
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        // Choosing the current type returns early, so the camera is not torn down and rebuilt.
        if (this.cameraType == cameraType) return;
        this.cameraType = cameraType;
        createCameraView();
    }

    /** Starts the camera; the CameraX view starts by itself when attached. */
    public void onResume() {
        resumed = true;
        if (cameraView instanceof GalleroCameraView) ((GalleroCameraView) cameraView).activate();
    }

    public void onPause() {
        resumed = false;
        // Only a CWAC camera is stopped here. The resumed flag is cleared first, so a later swap
        // does not start the new camera.
        if (cameraView instanceof GalleroCameraView) ((GalleroCameraView) cameraView).deactivate();
    }

    public PreviewMode getPreviewMode() {
        return previewMode;
    }

    @Override
    public void setPreviewMode(PreviewMode previewMode) {
        this.previewMode = previewMode;
        // The value is stored first so that a later swap replays it, and then applied to the
        // current view. The other three stored settings follow the same pattern.
        cameraView.setPreviewMode(previewMode);
    }

    public boolean getShutterSound() {
        return shutterSound;
    }

    @Override
    public void setShutterSound(boolean enabled) {
        this.shutterSound = enabled;
        cameraView.setShutterSound(enabled);
    }

    public CameraModule getCameraModule() {
        return cameraModule;
    }

    @Override
    public void setCameraModule(CameraModule cameraModule) {
        this.cameraModule = cameraModule;
        cameraView.setCameraModule(cameraModule);
    }

    public CameraListener getCameraOpenCallback() {
        return cameraOpenCallback;
    }

    @Override
    public void setCameraOpenCallback(CameraListener cameraOpenCallback) {
        this.cameraOpenCallback = cameraOpenCallback;
        cameraView.setCameraOpenCallback(cameraOpenCallback);
    }

    @Override
    public void takePicture(boolean acquireFocus) {
        cameraView.takePicture(acquireFocus);
    }

    @Override
    public void takePicture(boolean acquireFocus, boolean isCapturedAutomatically) {
        cameraView.takePicture(acquireFocus, isCapturedAutomatically);
    }

    @Override
    public void addCameraStateCallback(LifecycleListener cameraStateCallback) {
        // State callbacks are registered on the current view only. After a type change, removing
        // one looks on the new view, not on the view it was added to.
        cameraView.addCameraStateCallback(cameraStateCallback);
    }

    @Override
    public void removeCameraStateCallback(LifecycleListener cameraStateCallback) {
        cameraView.removeCameraStateCallback(cameraStateCallback);
    }

    @Override
    public void addPictureCallback(PictureCallback pictureCallback) {
        cameraView.addPictureCallback(pictureCallback);
    }

    @Override
    public void removePictureCallback(PictureCallback pictureCallback) {
        cameraView.removePictureCallback(pictureCallback);
    }

    @Override
    public void addTakePictureCallback(TakePictureListener cameraTakePictureCallback) {
        cameraView.addTakePictureCallback(cameraTakePictureCallback);
    }

    @Override
    public void removeTakePictureCallback(TakePictureListener cameraTakePictureCallback) {
        cameraView.removeTakePictureCallback(cameraTakePictureCallback);
    }

    @Override
    public void addFrameHandler(FrameHandler frameHandler) {
        // Frame handlers live on the current view, so getAttachedFrameHandler and
        // removeFrameHandler only find handlers added since the last type change.
        cameraView.addFrameHandler(frameHandler);
    }

    @Override
    public <T extends FrameHandler> T getAttachedFrameHandler(Class<T> clazz) {
        return cameraView.getAttachedFrameHandler(clazz);
    }

    @Override
    public void removeFrameHandler(FrameHandler frameHandler) {
        cameraView.removeFrameHandler(frameHandler);
    }

    @Override
    public void autoFocus() {
        cameraView.autoFocus();
    }

    @Override
    public void continuousFocus() {
        cameraView.continuousFocus();
    }

    @Override
    public long getDelayAfterFocusCompleteMs() {
        // Read from the current view and not stored here, so after a type change this returns
        // whatever the new view holds.
        return cameraView.getDelayAfterFocusCompleteMs();
    }

    @Override
    public void setDelayAfterFocusCompleteMs(long delayMs) {
        cameraView.setDelayAfterFocusCompleteMs(delayMs);
    }

    @Override
    public void lockMinFocusDistance(boolean lock) {
        cameraView.lockMinFocusDistance(lock);
    }

    @Override
    public void setAutoFocusOnTouch(boolean autoFocusOnTouch) {
        cameraView.setAutoFocusOnTouch(autoFocusOnTouch);
    }

    @Override
    public void lockToLandscape(boolean lockPicture) {
        cameraView.lockToLandscape(lockPicture);
    }

    @Override
    public void lockToPortrait(boolean lockPicture) {
        cameraView.lockToPortrait(lockPicture);
    }

    @Override
    public void unlockOrientation() {
        cameraView.unlockOrientation();
    }

    @Override
    public void startPreview() {
        cameraView.startPreview();
    }

    @Override
    public void stopPreview() {
        cameraView.stopPreview();
    }

    @Override
    public void restartPreview() {
        cameraView.restartPreview();
    }

    @Override
    public void setCaptureCallback(ImageCaptureListener captureCallback) {
        cameraView.setCaptureCallback(captureCallback);
    }

    @Override
    public void setOpticalZoomLevel(float zoomLevel) {
        cameraView.setOpticalZoomLevel(zoomLevel);
    }

    @Override
    public void setOpticalZoomRange(ZoomRange zoomRange) {
        cameraView.setOpticalZoomRange(zoomRange);
    }

    @Override
    public void usePinchToZoom(boolean usePinchToZoom) {
        cameraView.usePinchToZoom(usePinchToZoom);
    }

    @Override
    public void useFlash(boolean useFlash) {
        cameraView.useFlash(useFlash);
    }

    @Override
    public boolean isFlashEnabled() {
        // Asks the current view. This container keeps no flash state, so a setting made before a
        // type change is not remembered.
        return cameraView.isFlashEnabled();
    }

    @Override
    public void setForceMaxSnappingSize(boolean enabled) {
        cameraView.setForceMaxSnappingSize(enabled);
    }
}
