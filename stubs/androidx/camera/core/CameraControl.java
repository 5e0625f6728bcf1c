// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.core;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    @NonNull
    ListenableFuture<Void> enableTorch(boolean torch);

    @NonNull
    ListenableFuture<FocusMeteringResult> startFocusAndMetering(@NonNull FocusMeteringAction action);

    @NonNull
    ListenableFuture<Void> cancelFocusAndMetering();

    @NonNull
    ListenableFuture<Void> setZoomRatio(float ratio);

    @NonNull
    ListenableFuture<Void> setLinearZoom(float linearZoom);
}
