/*
 * Sets the view-model factory field of a ToolbarNavActivity from outside that class, so it can be
 * injected.
 */
package io.ixvovel.mycrafty.ui.project.settings;

import app.di.ViewModelFactory;


public final class ProjectSettingsInjector {
    public static void injectFactory(ToolbarNavActivity instance, ViewModelFactory factory) {
        instance.factory = factory;
    }
}
