// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Schedulers for SDK work. */
public final class Threading {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Background scheduler; every priority shares the computation pool here. */
    @NonNull
    public Scheduler getBackgroundScheduler(int priority) {
        return Schedulers.computation();
    }

    public void runOnMainThread(@NonNull Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
