// Stand-in for the Adjust SDK's AdjustEvent (not served here). See README "Stand-ins".
package com.adjust.sdk;

public class AdjustEvent {

    public final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
