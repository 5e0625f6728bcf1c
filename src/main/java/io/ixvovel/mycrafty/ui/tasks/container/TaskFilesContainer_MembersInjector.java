/*
 * Writes the AuthProvider into TaskFilesContainer's featureToggles field, which onCreate reads.
 */
package io.ixvovel.mycrafty.ui.tasks.container;

import app.auth.AuthProvider;


public final class TaskFilesContainer_MembersInjector {

    public static void injectFeatureToggles(TaskFilesContainer instance, AuthProvider featureToggles) {
        instance.featureToggles = featureToggles;
    }
}
