/*
 * Assigns an injected RemoteConfigValues to a HomeFragment's featureFlags field.
 */
package home;

import app.auth.RemoteConfigValues;


public final class HomeFragmentMembersInjector {
    public static void injectFeatureFlags(HomeFragment instance, RemoteConfigValues featureFlags) {
        instance.featureFlags = featureFlags;
    }
}
