// Stand-in for the Firebase Performance SDK's internal GaugeManager (not served here): a plain singleton. See README "Stand-ins".
package com.google.firebase.perf.session.gauges;

public class GaugeManager {

    private static final GaugeManager instance = new GaugeManager();

    private GaugeManager() {
    }

    public static GaugeManager getInstance() {
        return instance;
    }
}
