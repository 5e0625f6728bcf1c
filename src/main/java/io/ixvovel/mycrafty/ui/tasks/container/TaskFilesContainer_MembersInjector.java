package io.ixvovel.mycrafty.ui.tasks.container;

import app.auth.AuthProvider;

import pf.b_2;

public final class TaskFilesContainer_MembersInjector implements b_2<TaskFilesContainer> {

    /**
     * Writes the protected field directly, which works because this class is in the same package.
     */
    public static void injectFeatureToggles(TaskFilesContainer instance, AuthProvider featureToggles) {
        instance.featureToggles = featureToggles;
    }
}
