// Stand-in for the Adjust SDK's AdjustAttribution (not served here). See README "Stand-ins".
package com.adjust.sdk;

public class AdjustAttribution {

    public String trackerName;
    public String campaign;
}
