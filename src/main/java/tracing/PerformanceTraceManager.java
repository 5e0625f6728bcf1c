/*
 * Keeps named Firebase Performance traces in one process-wide map, so code in different places can
 * start, annotate and stop the same trace by name. A trace is created and started on the first
 * startTrace for a name and removed when stopped. Attributes and metrics for names that are not
 * active are dropped. The signed-in user's id is added as an attribute when a trace is created,
 * and again before it stops if it was still missing.
 */
package tracing;

import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.concurrent.ConcurrentHashMap;

public class PerformanceTraceManager {
    /**
     * The JVM creates the instance once, when getInstance first touches this holder class.
     */
    private static class InstanceHolder {
        private static final PerformanceTraceManager instance = new PerformanceTraceManager();

        static PerformanceTraceManager get() {
            return instance;
        }
    }

    private final ConcurrentHashMap<String, Trace> activeTraces = new ConcurrentHashMap<>();

    private PerformanceTraceManager() {
    }

    private void attachUserId(Trace trace) {
        // Skips when the attribute is already set or no user is signed in.
        if (!TextUtils.isEmpty(trace.getAttribute("userId")) || FirebaseAuth.getInstance().getUid() == null) {
            return;
        }
        trace.putAttribute("userId", FirebaseAuth.getInstance().getUid());
    }

    public static PerformanceTraceManager getInstance() {
        return InstanceHolder.get();
    }

    public Trace getTrace(String traceName) {
        return activeTraces.get(traceName);
    }

    /**
     * Restart a started Firebase trace.
     **/
    public void restartTrace(String traceName) {
        // Only an active name gets a new trace: removing the entry makes startTrace create and
        // start a fresh one.
        Trace trace = activeTraces.remove(traceName);
        if (trace != null) {
            startTrace(traceName);
        }
    }

    public void putTraceAttribute(String traceName, String key, String value) {
        Trace trace = getTrace(traceName);
        if (trace != null) {
            trace.putAttribute(key, value);
        }
    }

    public void putTraceMetric(String traceName, String key, long value) {
        Trace trace = getTrace(traceName);
        if (trace != null) {
            trace.putMetric(key, value);
        }
    }

    public Trace startTrace(String traceName) {
        Trace trace = activeTraces.get(traceName);
        if (trace == null) {
            trace = FirebasePerformance.getInstance().newTrace(traceName);
            attachUserId(trace);
            // start() runs only when putIfAbsent() reports no earlier entry under the name.
            Trace existing = activeTraces.putIfAbsent(traceName, trace);
            // When two threads race on one name, the losing thread's new trace is never started
            // and the stored one is returned instead.
            if (existing == null) {
                trace.start();
            } else {
                trace = existing;
            }
        }
        return trace;
    }

    /**
     * Stop any currently running traces.
     */
    public void stopAllTraces() {
        for (Trace trace : activeTraces.values()) {
            attachUserId(trace);
            trace.stop();
        }
        activeTraces.clear();
    }

    public void stopTrace(String traceName) {
        Trace trace = activeTraces.remove(traceName);
        if (trace != null) {
            attachUserId(trace);
            trace.stop();
        }
    }
}
