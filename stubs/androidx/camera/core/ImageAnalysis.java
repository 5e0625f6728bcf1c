// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.ImageOutputConfig;
import java.util.concurrent.Executor;

/** Hands camera frames to an analyzer; the stand-in device streams no frames. */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    public interface Analyzer {
        void analyze(@NonNull ImageProxy image);
    }

    private int targetRotation;
    @Nullable private Analyzer analyzer;
    @Nullable private Executor executor;

    private ImageAnalysis(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    public void setAnalyzer(@NonNull Executor executor, @NonNull Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        executor = null;
        analyzer = null;
    }

    public static final class Builder implements ImageOutputConfig.Builder<Builder> {
        private int targetRotation = Surface.ROTATION_0;

        /**
         * Backpressure strategy, queue depth, aspect ratio and resolution are dropped here, while
         * CameraX applies them to the frames it streams.
         */
        @NonNull
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        @NonNull
        public Builder setImageQueueDepth(int depth) {
            return this;
        }

        @NonNull
        @Override
        public Builder setTargetAspectRatio(int aspectRatio) {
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
            return this;
        }

        @NonNull
        public ImageAnalysis build() {
            return new ImageAnalysis(targetRotation);
        }
    }
}
