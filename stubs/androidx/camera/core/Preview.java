// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.ImageOutputConfig;

/** Preview use case: streams the camera image to a surface provider. */
public final class Preview extends UseCase {
    public interface SurfaceProvider {
        void onSurfaceRequested(@NonNull SurfaceRequest request);
    }

    private final int targetAspectRatio;
    @Nullable private final Size targetResolution;
    private int targetRotation;
    @Nullable private SurfaceProvider surfaceProvider;

    Preview(int targetAspectRatio, @Nullable Size targetResolution, int targetRotation) {
        this.targetAspectRatio = targetAspectRatio;
        this.targetResolution = targetResolution;
        this.targetRotation = targetRotation;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    /** The stream size: the target resolution, or 1440 wide in the target aspect ratio. */
    @NonNull
    public Size getTargetResolutionOrDefault() {
        if (targetResolution != null) {
            return targetResolution;
        }
        return targetAspectRatio == AspectRatio.RATIO_16_9 ? new Size(1920, 1080) : new Size(1440, 1080);
    }

    public void setSurfaceProvider(@Nullable SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        requestSurface();
    }

    @Override
    public void onAttach(@Nullable Camera camera, @Nullable Size resolution) {
        super.onAttach(camera, resolution);
        requestSurface();
    }

    private void requestSurface() {
        Camera camera = getCamera();
        Size resolution = getAttachedSurfaceResolution();
        if (surfaceProvider != null && camera != null && resolution != null) {
            // The provider is called at once on the calling thread; the one-argument CameraX
            // setter instead posts the request to the main thread.
            surfaceProvider.onSurfaceRequested(new SurfaceRequest(resolution, camera));
        }
    }

    public static final class Builder implements ImageOutputConfig.Builder<Builder> {
        private int targetAspectRatio = AspectRatio.RATIO_4_3;
        @Nullable private Size targetResolution;
        private int targetRotation = Surface.ROTATION_0;

        @NonNull
        @Override
        public Builder setTargetAspectRatio(int aspectRatio) {
            targetAspectRatio = aspectRatio;
            return this;
        }

        @NonNull
        @Override
        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        @NonNull
        @Override
        public Builder setTargetResolution(@NonNull Size resolution) {
            targetResolution = resolution;
            return this;
        }

        /**
         * Setting both resolution and aspect ratio is not rejected here, unlike CameraX build,
         * which throws.
         */
        @NonNull
        public Preview build() {
            return new Preview(targetAspectRatio, targetResolution, targetRotation);
        }
    }
}
