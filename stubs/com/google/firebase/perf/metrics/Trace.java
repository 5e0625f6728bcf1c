// Stand-in for the Firebase Performance SDK's Trace (not served here): records what it is given. See README "Stand-ins".
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.FirebasePerformance;

import java.util.HashMap;
import java.util.Map;

public class Trace {

    private final String name;
    private final FirebasePerformance owner;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private boolean started;
    private boolean stopped;

    public Trace(String name, FirebasePerformance owner) {
        this.name = name;
        this.owner = owner;
    }

    public synchronized void start() {
        if (!started) {
            started = true;
        }
    }

    public synchronized void stop() {
        // Like the SDK, a trace that never started or has stopped already is not stopped again.
        if (!started || stopped) {
            return;
        }
        stopped = true;
        owner.onTraceStopped(this);
    }

    /**
     * Stores every attribute as given, without the limits on attribute count and on name and value
     * length that the SDK checks before it keeps one.
     */
    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public synchronized Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }

    public synchronized void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public synchronized long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0 : value;
    }

    public String getName() {
        return name;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized boolean isStopped() {
        return stopped;
    }
}
