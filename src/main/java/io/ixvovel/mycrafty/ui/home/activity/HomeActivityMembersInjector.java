/*
 * Writes each dependency straight into HomeActivity's package-visible fields.
 * HomeActivitySubcomponentImpl calls all five setters after the base activity members are
 * injected, and HomeActivity then uses them, for example remoteConfigValues in
 * triggerMinVersionCheck.
 */
package io.ixvovel.mycrafty.ui.home.activity;

import app.auth.AuthProvider;
import app.auth.DeepLinkHolder;
import app.auth.ProjectListController;
import app.auth.RemoteConfigValues;
import io.ixvovel.mycrafty.data.api.client.JoinProjectApiClient;

/**
 * Static setters for the HomeActivity fields; each sets one field and does nothing else.
 */
public final class HomeActivityMembersInjector {

    /**
     * The class offers only static methods, so the private constructor keeps it from being
     * instantiated.
     */
    private HomeActivityMembersInjector() {
    }

    public static void injectAuthProvider(HomeActivity instance, AuthProvider authProvider) {
        instance.authProvider = authProvider;
    }

    public static void injectRemoteConfigValues(HomeActivity instance, RemoteConfigValues remoteConfigValues) {
        instance.remoteConfigValues = remoteConfigValues;
    }

    public static void injectProjectListController(HomeActivity instance, ProjectListController projectListController) {
        instance.projectListController = projectListController;
    }

    public static void injectDeepLinkHolder(HomeActivity instance, DeepLinkHolder deepLinkHolder) {
        instance.deepLinkHolder = deepLinkHolder;
    }

    public static void injectJoinProjectApiClient(HomeActivity instance, JoinProjectApiClient joinProjectApiClient) {
        instance.joinProjectApiClient = joinProjectApiClient;
    }
}
