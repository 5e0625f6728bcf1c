// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.ImageOutputConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/** Still capture use case. The stand-in device writes a generated JPEG of the target size. */
public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAPTURE_FAILED = 2;
    public static final int ERROR_CAMERA_CLOSED = 3;
    public static final int ERROR_INVALID_CAMERA = 4;

    private final int captureMode;
    @Nullable private final Size targetResolution;
    private final int targetAspectRatio;
    @Nullable private final Executor ioExecutor;
    private int targetRotation;
    private int flashMode;

    ImageCapture(int captureMode, @Nullable Size targetResolution, int targetAspectRatio, int targetRotation, int flashMode,
                 @Nullable Executor ioExecutor) {
        this.captureMode = captureMode;
        this.targetResolution = targetResolution;
        this.targetAspectRatio = targetAspectRatio;
        this.targetRotation = targetRotation;
        this.flashMode = flashMode;
        this.ioExecutor = ioExecutor;
    }

    public int getCaptureMode() {
        return captureMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    /** The size of captured images: the target resolution, or 4000 wide in the target aspect ratio. */
    @NonNull
    public Size getTargetResolutionOrDefault() {
        if (targetResolution != null) {
            return targetResolution;
        }
        return targetAspectRatio == AspectRatio.RATIO_16_9 ? new Size(4000, 2250) : new Size(4000, 3000);
    }

    /** Takes a picture into the file of the options; the callback runs on the executor. */
    public void takePicture(@NonNull OutputFileOptions outputFileOptions, @NonNull Executor executor,
                            @NonNull OnImageSavedCallback imageSavedCallback) {
        Camera camera = getCamera();
        if (camera == null) {
            executor.execute(() -> imageSavedCallback.onError(
                    new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + this + "]", null)));
            return;
        }
        Size size = getTargetResolutionOrDefault();
        Executor writer = ioExecutor != null ? ioExecutor : executor;
        writer.execute(() -> {
            try {
                writeJpeg(outputFileOptions.getFile(), size, outputFileOptions.getMetadata());
                Uri savedUri = Uri.fromFile(outputFileOptions.getFile());
                executor.execute(() -> imageSavedCallback.onImageSaved(new OutputFileResults(savedUri)));
            } catch (IOException e) {
                executor.execute(() -> imageSavedCallback.onError(new ImageCaptureException(ERROR_FILE_IO, "Failed to write the image", e)));
            }
        });
    }

    /** Takes a picture into memory; the callback gets it as a JPEG image on the executor. */
    public void takePicture(@NonNull Executor executor, @NonNull OnImageCapturedCallback callback) {
        Camera camera = getCamera();
        if (camera == null) {
            executor.execute(() -> callback.onError(
                    new ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera [" + this + "]", null)));
            return;
        }
        Size size = getTargetResolutionOrDefault();
        Executor writer = ioExecutor != null ? ioExecutor : executor;
        writer.execute(() -> {
            java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
            // The in-memory capture is a plain light-grey frame that ignores flash mode, while
            // CameraX fires the flash as that mode says.
            Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.LTGRAY);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            bitmap.recycle();
            // Degrees come from the target rotation alone, as for a sensor with no orientation, so
            // ROTATION_90 gives 270 and ROTATION_0 gives 0; CameraX also counts the sensor
            // orientation and lens facing.
            int rotation = targetRotation == Surface.ROTATION_90 ? 270 : targetRotation == Surface.ROTATION_180 ? 180
                    : targetRotation == Surface.ROTATION_270 ? 90 : 0;
            ImageProxy image = new JpegImageProxy(jpeg.toByteArray(), size.getWidth(), size.getHeight(), rotation);
            executor.execute(() -> callback.onCaptureSuccess(image));
        });
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(@NonNull ImageProxy image) {
            image.close();
        }

        public void onError(@NonNull ImageCaptureException exception) {
        }
    }

    private static final class JpegImageProxy implements ImageProxy {
        private final java.nio.ByteBuffer buffer;
        private final int width;
        private final int height;
        private final int rotationDegrees;

        JpegImageProxy(byte[] jpeg, int width, int height, int rotationDegrees) {
            this.buffer = java.nio.ByteBuffer.wrap(jpeg);
            this.width = width;
            this.height = height;
            this.rotationDegrees = rotationDegrees;
        }

        /**
         * Closing releases nothing here and the buffer stays readable, whereas closing in CameraX
         * frees the underlying image.
         */
        @Override
        public void close() {
        }

        @Override
        public int getFormat() {
            return android.graphics.ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[] {new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public java.nio.ByteBuffer getBuffer() {
                    return buffer;
                }
            }};
        }

        @Override
        public ImageInfo getImageInfo() {
            return () -> rotationDegrees;
        }
    }

    private void writeJpeg(@NonNull File file, @NonNull Size size, @NonNull Metadata metadata) throws IOException {
        // Horizontal reversal is ignored and vertical reversal only moves the light band to the
        // lower half, where CameraX mirrors or flips the saved image; FLASH_MODE_ON just paints
        // that band white.
        boolean rotated = targetRotation == Surface.ROTATION_90 || targetRotation == Surface.ROTATION_270;
        int width = rotated ? size.getHeight() : size.getWidth();
        int height = rotated ? size.getWidth() : size.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint();
        paint.setColor(flashMode == FLASH_MODE_ON ? Color.WHITE : Color.LTGRAY);
        float top = metadata.isReversedVertical() ? height / 2f : 0f;
        canvas.drawRect(0, top, width, top + height / 2f, paint);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("JPEG encoding failed");
            }
        } finally {
            bitmap.recycle();
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(@NonNull OutputFileResults outputFileResults);

        void onError(@NonNull ImageCaptureException exception);
    }

    public static final class Metadata {
        private boolean reversedHorizontal;
        private boolean reversedVertical;

        public boolean isReversedHorizontal() {
            return reversedHorizontal;
        }

        public void setReversedHorizontal(boolean reversedHorizontal) {
            this.reversedHorizontal = reversedHorizontal;
        }

        public boolean isReversedVertical() {
            return reversedVertical;
        }

        public void setReversedVertical(boolean reversedVertical) {
            this.reversedVertical = reversedVertical;
        }
    }

    public static final class OutputFileOptions {
        private final File file;
        private final Metadata metadata;

        OutputFileOptions(@NonNull File file, @NonNull Metadata metadata) {
            this.file = file;
            this.metadata = metadata;
        }

        @NonNull
        public File getFile() {
            return file;
        }

        @NonNull
        public Metadata getMetadata() {
            return metadata;
        }

        public static final class Builder {
            private final File file;
            private Metadata metadata = new Metadata();

            public Builder(@NonNull File file) {
                this.file = file;
            }

            @NonNull
            public Builder setMetadata(@NonNull Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            @NonNull
            public OutputFileOptions build() {
                return new OutputFileOptions(file, metadata);
            }
        }
    }

    public static final class OutputFileResults {
        @Nullable private final Uri savedUri;

        public OutputFileResults(@Nullable Uri savedUri) {
            this.savedUri = savedUri;
        }

        @Nullable
        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder implements ImageOutputConfig.Builder<Builder> {
        private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;
        @Nullable private Size targetResolution;
        private int targetAspectRatio = AspectRatio.RATIO_4_3;
        private int targetRotation = Surface.ROTATION_0;
        private int flashMode = FLASH_MODE_OFF;
        @Nullable private Executor ioExecutor;

        /**
         * The capture mode is kept but alters nothing in this stub, unlike CameraX, where it
         * trades latency against quality.
         */
        @NonNull
        public Builder setCaptureMode(int captureMode) {
            this.captureMode = captureMode;
            return this;
        }

        @NonNull
        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        @NonNull
        public Builder setIoExecutor(@NonNull Executor executor) {
            this.ioExecutor = executor;
            return this;
        }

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
         * Nothing here rejects setting both a target resolution and an aspect ratio, and the
         * resolution then wins; CameraX build throws IllegalArgumentException for that.
         */
        @NonNull
        public ImageCapture build() {
            return new ImageCapture(captureMode, targetResolution, targetAspectRatio, targetRotation, flashMode, ioExecutor);
        }
    }
}
