package home;

import app.auth.RemoteConfigValues;

import pf.b_2;

public final class HomeFragmentMembersInjector implements b_2<HomeFragment> {
    /**
     * Sets featureFlags, which onCreateOptionsMenu reads without checking for null.
     */
    public static void injectFeatureFlags(HomeFragment instance, RemoteConfigValues featureFlags) {
        instance.featureFlags = featureFlags;
    }
}
