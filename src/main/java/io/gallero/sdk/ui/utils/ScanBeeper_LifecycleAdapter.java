/*
 * Routes lifecycle events of an observed owner to a ScanBeeper: ON_START calls setUp and ON_STOP
 * calls release, so the beeper is prepared and freed along with its owner; all other events are
 * ignored.
 */
package io.gallero.sdk.ui.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ScanBeeper_LifecycleAdapter implements GeneratedAdapter {
    final ScanBeeper mReceiver;

    ScanBeeper_LifecycleAdapter(ScanBeeper receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Neither method is bound to ON_ANY, so the any-event pass of a dispatch does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is present, setUp runs only if approveCall allows this name with call
            // type 1; without a logger it always runs.
            if (!hasLogger || logger.approveCall("setUp", 1)) {
                mReceiver.setUp();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("release", 1)) {
                mReceiver.release();
            }
        }
    }
}
