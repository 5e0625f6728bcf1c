// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.lifecycle;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.TorchState;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** One camera of the stand-in device: zoom 1x..8x, focus always succeeds, torch only with a flash unit. */
final class DeviceCamera implements Camera, CameraInfo, CameraControl {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 8f;

    final int lensFacing;
    private final boolean hasFlash;
    private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(zoom(MIN_ZOOM));
    private final MutableLiveData<Integer> torchState = new MutableLiveData<>(TorchState.OFF);

    DeviceCamera(int lensFacing, boolean hasFlash) {
        this.lensFacing = lensFacing;
        this.hasFlash = hasFlash;
    }

    private static ZoomState zoom(float ratio) {
        final float clamped = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, ratio));
        return new ZoomState() {
            @Override public float getZoomRatio() { return clamped; }
            @Override public float getMaxZoomRatio() { return MAX_ZOOM; }
            @Override public float getMinZoomRatio() { return MIN_ZOOM; }
            @Override public float getLinearZoom() { return (clamped - MIN_ZOOM) / (MAX_ZOOM - MIN_ZOOM); }
        };
    }

    @NonNull @Override public CameraControl getCameraControl() { return this; }
    @NonNull @Override public CameraInfo getCameraInfo() { return this; }
    @Override public boolean hasFlashUnit() { return hasFlash; }
    @NonNull @Override public LiveData<ZoomState> getZoomState() { return zoomState; }
    @NonNull @Override public LiveData<Integer> getTorchState() { return torchState; }

    @NonNull
    @Override
    public ListenableFuture<Void> enableTorch(boolean torch) {
        if (!hasFlash) {
            return Futures.immediateFailedFuture(new IllegalStateException("No flash unit"));
        }
        torchState.postValue(torch ? TorchState.ON : TorchState.OFF);
        return Futures.immediateFuture(null);
    }

    @NonNull
    @Override
    public ListenableFuture<FocusMeteringResult> startFocusAndMetering(@NonNull FocusMeteringAction action) {
        // Success comes at once whenever an autofocus point is given, with no focus search.
        return Futures.immediateFuture(FocusMeteringResult.create(!action.getMeteringPointsAf().isEmpty()));
    }

    @NonNull
    @Override
    public ListenableFuture<Void> cancelFocusAndMetering() {
        return Futures.immediateFuture(null);
    }

    @NonNull
    @Override
    public ListenableFuture<Void> setZoomRatio(float ratio) {
        // Out-of-range ratios are clamped here, so 10 becomes 8; CameraX fails the future with
        // IllegalArgumentException.
        zoomState.postValue(zoom(ratio));
        return Futures.immediateFuture(null);
    }

    @NonNull
    @Override
    public ListenableFuture<Void> setLinearZoom(float linearZoom) {
        // Linear zoom outside 0..1 is clamped too; 0.5 gives ratio 4.5.
        float clamped = Math.max(0f, Math.min(1f, linearZoom));
        return setZoomRatio(MIN_ZOOM + clamped * (MAX_ZOOM - MIN_ZOOM));
    }
}
