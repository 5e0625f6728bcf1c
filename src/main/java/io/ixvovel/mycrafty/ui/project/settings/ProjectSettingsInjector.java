package io.ixvovel.mycrafty.ui.project.settings;

import app.di.ViewModelFactory;

import inject.MembersInjector;

public final class ProjectSettingsInjector implements MembersInjector<ToolbarNavActivity> {
    /**
     * Writes the field directly, so it must run before the activity reads factory.
     */
    public static void injectFactory(ToolbarNavActivity instance, ViewModelFactory factory) {
        instance.factory = factory;
    }
}
