// Stand-in for the Adjust SDK's AdjustInstance (not served here): records what it is given; there is no attribution here. See README "Stand-ins".
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class AdjustInstance {

    private AdjustConfig config;
    private final List<AdjustEvent> trackedEvents = new ArrayList<>();
    private boolean resumed;

    public synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public synchronized void trackEvent(AdjustEvent event) {
        trackedEvents.add(event);
    }

    public synchronized void onResume() {
        resumed = true;
    }

    public synchronized void onPause() {
        resumed = false;
    }

    public AdjustAttribution getAttribution() {
        return null;
    }

    public synchronized AdjustConfig getConfig() {
        return config;
    }

    public synchronized List<AdjustEvent> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    public synchronized boolean isResumed() {
        return resumed;
    }
}
