/*
 * Turns a stream of candidates into automatic pictures. Subclasses call trySnap for each
 * candidate; it checks runPredicates and starts a timer on the first passing one. Once candidates
 * keep passing for snapDelayMs, it posts runSnap to the main thread. Camera lifecycle callbacks
 * keep isResumed current and register the move listener, and picture callbacks clear snapPending
 * and the timer so a new run can begin. A failing candidate, a pause or disabling resets the timer
 * and reports the canceled countdown.
 */
package autosnap;

import app.barcode.BarcodeAutoSnapper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import camera2.LifecycleListener;
import camera2.TakePictureListener;
import io.gallero.sdk.ui.camera.IGalleroCameraView;
import java.util.concurrent.atomic.AtomicBoolean;
import motion.MoveCatcher;
import motion.MoveListener;
import snapping.ContourDetectionListener;

/**
 * Takes a picture by itself once its candidates have passed the predicates for as long as the
 * sensitivity asks: 0 waits 3 s, 1 snaps at once. A snap is taken only while the camera is resumed
 * and, with shake detection on, while the device holds still.
 */
public abstract class SnapController<P> {
    private static final long MAX_INTERVAL_MS = 3000;
    private static final long STILL_DELAY_MS = 500;

    protected final IGalleroCameraView cameraView;
    protected final AtomicBoolean isResumed = new AtomicBoolean(false);

    /**
     * trySnap may run on any thread. runSnap and every state-listener call go through this
     * handler, so they run on the main thread.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private boolean enabled = true;
    /**
     * The default is half the maximum, 1500 ms, the same delay that sensitivity 0.5 gives.
     */
    private long snapDelayMs = MAX_INTERVAL_MS / 2;
    private boolean forceAutofocusBeforeSnap = false;
    /**
     * Elapsed-realtime start of the current run of passing candidates; 0 means no run is in
     * progress.
     */
    private long candidateSince = 0;
    /**
     * Set when a snap is posted. It is cleared only when the picture finishes or is cancelled, or
     * when runSnap or cancelSnap drops the snap. While it is set, trySnap ignores candidates, so
     * one run takes one picture. It is volatile because the picture callbacks write it outside the
     * lock.
     */
    private volatile boolean snapPending = false;
    private ContourDetectionListener stateListener;
    private MoveCatcher moveCatcher;
    /**
     * Starts at 0, so with shake detection on, the device counts as still until a first move is
     * reported.
     */
    private long lastSignificantMove = 0;

    private final MoveListener moveListener = new MoveListener() {
        private float moveThreshold = 0.6f;

        @Override
        public void onSignificantMove() {
            lastSignificantMove = SystemClock.elapsedRealtime();
        }

        @Override
        public float getMoveThreshold() {
            return moveThreshold;
        }

        @Override
        public void setMoveThreshold(float value) {
            moveThreshold = value;
        }
    };

    private BarcodeAutoSnapper.AutoSnappingCallback autoSnappingCallback = null;

    private final Runnable snapRunnable = this::runSnap;

    private void runSnap() {
        // The conditions are checked again on the main thread, because the controller may have
        // been disabled or paused between posting and running. Dropping the snap clears
        // snapPending so later candidates can start a new run.
        if (enabled && isResumed.get()) {
            BarcodeAutoSnapper.AutoSnappingCallback callback = autoSnappingCallback;
            // A callback returning true handles the snap itself; no picture is taken then.
            if (callback != null && callback.onAutoSnapping()) {
                snapPending = false;
                return;
            }
            // snapPending stays set until the take-picture callback reports that the picture
            // finished or was cancelled.
            cameraView.takePicture(forceAutofocusBeforeSnap, true);
        } else {
            snapPending = false;
        }
    }

    protected SnapController(IGalleroCameraView cameraView) {
        this.cameraView = cameraView;
        cameraView.addCameraStateCallback(new LifecycleListener() {
            @Override
            public void onResume() {
                isResumed.set(true);
                if (moveCatcher != null) moveCatcher.register(moveListener);
            }

            @Override
            public void onPause() {
                isResumed.set(false);
                if (moveCatcher != null) moveCatcher.unregister(moveListener);
                // Removes a queued snap and resets the countdown, so no picture is taken after the
                // camera pauses.
                cancelSnap();
            }
        });
        cameraView.addTakePictureCallback(new TakePictureListener() {
            @Override
            public void onTakePictureFinished() {
                snapPending = false;
                // Resetting after each picture means the next snap needs a full new delay of
                // passing candidates.
                resetPredicates();
            }

            @Override
            public void onTakePictureCancelled() {
                snapPending = false;
                resetPredicates();
            }
        });
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) cancelSnap();
    }

    public void setSensitivity(float sensitivity) {
        // Clamps to the range 0 to 1 and maps it linearly. For example, 0 gives 3000 ms, 0.25
        // gives 2250 ms, and 1 gives 0 ms, where the first passing candidate snaps at once.
        float clamped = Math.max(0f, Math.min(1f, sensitivity));
        snapDelayMs = (long) ((1f - clamped) * MAX_INTERVAL_MS);
    }

    public void setForceAutofocusBeforeSnap(boolean force) {
        this.forceAutofocusBeforeSnap = force;
    }

    public void setShakeDetectionEnabled(boolean shakeDetectionEnabled) {
        if (shakeDetectionEnabled && moveCatcher == null) {
            // The camera view is cast to View for its context, so it must be a View. Registration
            // happens here only when the camera is already resumed; otherwise onResume does it.
            moveCatcher = new MoveCatcher(((View) cameraView).getContext());
            if (isResumed.get()) moveCatcher.register(moveListener);
        } else if (!shakeDetectionEnabled && moveCatcher != null) {
            moveCatcher.unregister(moveListener);
            moveCatcher = null;
        }
    }

    /**
     * Called on the main thread just before an automatic snap; null removes the callback.
     */
    public void setAutoSnappingCallback(BarcodeAutoSnapper.AutoSnappingCallback autoSnappingCallback) {
        this.autoSnappingCallback = autoSnappingCallback;
    }

    public void setStateListener(ContourDetectionListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Whether the candidate allows a snap; the base checks that the device holds still.
     */
    protected boolean runPredicates(P param) {
        // The device is still when no move came for more than 500 ms; a move at 10000 ms blocks
        // snaps until elapsed time passes 10500. Without a move catcher the check always passes.
        return moveCatcher == null || SystemClock.elapsedRealtime() - lastSignificantMove > STILL_DELAY_MS;
    }

    protected synchronized void resetPredicates() {
        ContourDetectionListener listener = stateListener;
        // A cancel is reported only if a countdown had started, and it is posted to the main
        // thread.
        if (candidateSince != 0 && listener != null) mainThreadHandler.post(listener::onAutoSnappingCanceled);
        candidateSince = 0;
    }

    /**
     * Snaps once candidates have passed the predicates for the snap delay.
     */
    protected synchronized void trySnap(P param) {
        // While a snap is pending, candidates neither reset nor restart the countdown.
        if (!enabled || !isResumed.get() || snapPending) return;
        if (!runPredicates(param)) {
            resetPredicates();
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // The first passing candidate starts the countdown and announces its length to the
        // listener on the main thread.
        if (candidateSince == 0) {
            candidateSince = now;
            ContourDetectionListener listener = stateListener;
            long delay = snapDelayMs;
            if (listener != null) mainThreadHandler.post(() -> listener.onAutoSnappingIn(delay));
        }
        // With a 1500 ms delay, a pass at 1000 starts the run, a pass at 2400 keeps waiting, and a
        // pass at 2500 snaps. With delay 0, the first candidate both starts the run and fires.
        // candidateSince is cleared here without notifying the listener, so no cancel event
        // follows a snap.
        if (now - candidateSince >= snapDelayMs) {
            snapPending = true;
            candidateSince = 0;
            mainThreadHandler.post(snapRunnable);
        }
    }

    /**
     * Removes a queued runSnap, clears snapPending and reports a cancel if a countdown was
     * running.
     */
    private synchronized void cancelSnap() {
        mainThreadHandler.removeCallbacks(snapRunnable);
        snapPending = false;
        resetPredicates();
    }

    /**
     * Stops listening to the results this controller snaps on.
     */
    public abstract void detach();
}
