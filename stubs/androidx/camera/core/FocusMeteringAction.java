// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Focus, exposure and white-balance regions to meter. */
public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 1 << 1;
    public static final int FLAG_AWB = 1 << 2;

    private final List<MeteringPoint> pointsAf;
    private final List<MeteringPoint> pointsAe;
    private final List<MeteringPoint> pointsAwb;
    private final boolean autoCancel;

    FocusMeteringAction(Builder builder) {
        pointsAf = Collections.unmodifiableList(new ArrayList<>(builder.pointsAf));
        pointsAe = Collections.unmodifiableList(new ArrayList<>(builder.pointsAe));
        pointsAwb = Collections.unmodifiableList(new ArrayList<>(builder.pointsAwb));
        autoCancel = builder.autoCancel;
    }

    @NonNull
    public List<MeteringPoint> getMeteringPointsAf() {
        return pointsAf;
    }

    @NonNull
    public List<MeteringPoint> getMeteringPointsAe() {
        return pointsAe;
    }

    @NonNull
    public List<MeteringPoint> getMeteringPointsAwb() {
        return pointsAwb;
    }

    public boolean isAutoCancelEnabled() {
        return autoCancel;
    }

    public static class Builder {
        final List<MeteringPoint> pointsAf = new ArrayList<>();
        final List<MeteringPoint> pointsAe = new ArrayList<>();
        final List<MeteringPoint> pointsAwb = new ArrayList<>();
        boolean autoCancel = true;

        public Builder(@NonNull MeteringPoint point) {
            this(point, FLAG_AF | FLAG_AE | FLAG_AWB);
        }

        public Builder(@NonNull MeteringPoint point, int meteringMode) {
            addPoint(point, meteringMode);
        }

        @NonNull
        public Builder addPoint(@NonNull MeteringPoint point) {
            return addPoint(point, FLAG_AF | FLAG_AE | FLAG_AWB);
        }

        @NonNull
        public Builder addPoint(@NonNull MeteringPoint point, int meteringMode) {
            if ((meteringMode & FLAG_AF) != 0) pointsAf.add(point);
            if ((meteringMode & FLAG_AE) != 0) pointsAe.add(point);
            if ((meteringMode & FLAG_AWB) != 0) pointsAwb.add(point);
            return this;
        }

        @NonNull
        public Builder setAutoCancelDuration(long duration, @NonNull java.util.concurrent.TimeUnit timeUnit) {
            // This stub ignores both arguments. In CameraX the call stores the duration, and a
            // positive duration turns auto-cancel back on after disableAutoCancel; here
            // isAutoCancelEnabled stays false once auto-cancel is disabled.
            return this;
        }

        @NonNull
        public Builder disableAutoCancel() {
            autoCancel = false;
            return this;
        }

        @NonNull
        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
