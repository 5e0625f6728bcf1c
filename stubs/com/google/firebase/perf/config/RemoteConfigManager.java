// Stand-in for the Firebase Performance SDK's internal RemoteConfigManager (not served here): a plain singleton. See README "Stand-ins".
package com.google.firebase.perf.config;

public class RemoteConfigManager {

    private static final RemoteConfigManager instance = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return instance;
    }
}
