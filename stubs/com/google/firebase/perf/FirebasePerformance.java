// Stand-in for the Firebase Performance SDK (not served here): traces record their attributes, metrics and start/stop. See README "Stand-ins".
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.List;

public final class FirebasePerformance {

    private static FirebasePerformance instance;

    private final List<Trace> stoppedTraces = new ArrayList<>();

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public static Trace startTrace(String traceName) {
        Trace trace = getInstance().newTrace(traceName);
        trace.start();
        return trace;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName, this);
    }

    /** Traces in the order they were stopped. */
    public synchronized List<Trace> getStoppedTraces() {
        return new ArrayList<>(stoppedTraces);
    }

    public synchronized void onTraceStopped(Trace trace) {
        stoppedTraces.add(trace);
    }
}
