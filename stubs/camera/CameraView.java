// Stand-in for the CWAC camera library's camera view (the scanner's fork; not served here). It stands
// for a device camera: a dark preview that hands a blank grey NV21 frame to the frame handlers ten times a
// second while it runs, and each picture is a blank white page (JPEG) handed to the host and the picture
// callbacks. See README "Stand-ins".
package camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;
import android.widget.FrameLayout;
import camera2.CameraListener;
import camera2.CameraModule;
import camera2.FrameHandler;
import camera2.FrameHandlerRegistry;
import camera2.ImageCaptureListener;
import camera2.PictureCallback;
import camera2.StillCameraHost;
import com.commonsware.cwac.camera.CameraHost;
import com.commonsware.cwac.camera.PictureTransaction;
import io.gallero.sdk.camera.ZoomRange;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private static final int PICTURE_WIDTH = 1240;
    private static final int PICTURE_HEIGHT = 1754;
    private static final int FRAME_WIDTH = 640;
    private static final int FRAME_HEIGHT = 480;
    private static final long FRAME_INTERVAL_MS = 100;

    public interface AutofocusCallback {
        void onAutoFocusCompleted();
    }

    private final PreviewBuffer previewBuffer = new PreviewBuffer();
    private CameraHost host;
    private AutofocusCallback autofocusCallback;
    private ImageCaptureListener captureCallback;
    private CameraListener cameraOpenCallback = CameraListener.DEFAULT;
    private CameraModule cameraModule = CameraModule.BACK;
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;
    private int finderViewId = View.NO_ID;
    private boolean previewRunning = false;
    private final Runnable frameDelivery = new Runnable() {
        @Override
        public void run() {
            if (!previewRunning) return;
            previewBuffer.deliver(new FrameHandler.PreviewFrame(blankFrame(), FRAME_WIDTH, FRAME_HEIGHT, 90, null, null, 0, 0));
            postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public CameraView(Context context) {
        super(context);
        View preview = new View(context);
        preview.setBackgroundColor(Color.BLACK);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCameraHost(CameraHost host) {
        this.host = host;
    }

    public void setAutofocusCallback(AutofocusCallback autofocusCallback) {
        this.autofocusCallback = autofocusCallback;
    }

    public void setFinderViewId(int finderViewId) {
        this.finderViewId = finderViewId;
    }

    public void setCaptureCallback(ImageCaptureListener captureCallback) {
        this.captureCallback = captureCallback;
    }

    public void setCameraOpenCallback(CameraListener cameraOpenCallback) {
        this.cameraOpenCallback = cameraOpenCallback;
    }

    public void setCameraModule(CameraModule cameraModule) {
        this.cameraModule = cameraModule;
    }

    /**
     * There is no camera device behind this view, so it has no parameters.
     */
    public Camera.Parameters getCameraParameters() {
        return null;
    }

    public FrameHandlerRegistry getPreviewBuffer() {
        return previewBuffer;
    }

    public void addPictureCallback(PictureCallback pictureCallback) {
        if (host instanceof StillCameraHost) ((StillCameraHost) host).addPictureCallback(pictureCallback);
    }

    public void removePictureCallback(PictureCallback pictureCallback) {
        if (host instanceof StillCameraHost) ((StillCameraHost) host).removePictureCallback(pictureCallback);
    }

    public String getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(String flashMode) {
        // Only stores the mode; the library's view applies it to the open camera's parameters.
        this.flashMode = flashMode;
    }

    public void onResume() {
        startPreview();
        post(cameraOpenCallback::onCameraOpened);
    }

    public void onPause() {
        stopPreview();
    }

    public void startPreview() {
        previewRunning = true;
        removeCallbacks(frameDelivery);
        postDelayed(frameDelivery, FRAME_INTERVAL_MS);
    }

    public void stopPreview() {
        previewRunning = false;
        removeCallbacks(frameDelivery);
    }

    private static byte[] blankFrame() {
        byte[] nv21 = new byte[FRAME_WIDTH * FRAME_HEIGHT * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 128);
        return nv21;
    }

    public void autoFocus() {
        // Reports completion on the next main-loop pass without focusing anything, whereas the
        // library's view waits for the camera's autofocus result.
        if (autofocusCallback != null) post(autofocusCallback::onAutoFocusCompleted);
    }

    public void continuousFocus() {
    }

    public void takePicture(PictureTransaction xact) {
        if (!previewRunning) throw new IllegalStateException("Preview is not running");
        Bitmap page = Bitmap.createBitmap(PICTURE_WIDTH, PICTURE_HEIGHT, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        page.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        page.recycle();
        if (captureCallback != null) captureCallback.onImageCaptured();
        // saveImage runs synchronously on the calling thread, before takePicture returns, whereas
        // the library hands the JPEG to the host later from a background thread.
        if (host != null) host.saveImage(xact, jpeg.toByteArray(), 0);
    }

    public void lockToLandscape(boolean lockPicture) {
    }

    public void lockToPortrait(boolean lockPicture) {
    }

    public void unlockOrientation() {
    }

    public void setAutoFocusOnTouch(boolean autoFocusOnTouch) {
    }

    public void setOpticalZoomLevel(float zoomLevel) {
    }

    public void setOpticalZoomRange(ZoomRange zoomRange) {
    }

    public void setDefaultPictureSize(Camera.Size pictureSize) {
    }

    public void setDefaultPreviewSize(Camera.Size previewSize) {
    }

    public void setShutterSound(boolean enabled) {
    }

    public void usePinchToZoom(boolean usePinchToZoom) {
    }

    private static final class PreviewBuffer implements FrameHandlerRegistry {
        private final List<FrameHandler> frameHandlers = new ArrayList<>();

        void deliver(FrameHandler.PreviewFrame frame) {
            List<FrameHandler> handlers;
            synchronized (this) {
                handlers = new ArrayList<>(frameHandlers);
            }
            for (FrameHandler handler : handlers) {
                handler.handleFrame(frame);
            }
        }

        @Override
        public synchronized void addFrameHandler(FrameHandler frameHandler) {
            if (!frameHandlers.contains(frameHandler)) frameHandlers.add(frameHandler);
        }

        @Override
        public synchronized <T extends FrameHandler> T getAttachedFrameHandler(Class<T> clazz) {
            for (FrameHandler handler : frameHandlers) {
                if (clazz.isInstance(handler)) return clazz.cast(handler);
            }
            return null;
        }

        @Override
        public synchronized void removeFrameHandler(FrameHandler frameHandler) {
            frameHandlers.remove(frameHandler);
        }
    }
}
