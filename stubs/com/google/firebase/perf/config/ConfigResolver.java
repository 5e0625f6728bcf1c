// Stand-in for the Firebase Performance SDK's internal ConfigResolver (not served here): a plain singleton. See README "Stand-ins".
package com.google.firebase.perf.config;

public class ConfigResolver {

    private static final ConfigResolver instance = new ConfigResolver();

    private ConfigResolver() {
    }

    public static ConfigResolver getInstance() {
        return instance;
    }
}
