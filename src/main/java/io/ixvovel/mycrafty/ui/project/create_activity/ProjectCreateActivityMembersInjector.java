/*
 * Sets a ProjectCreateActivity's ProjectListController by writing its protected field directly
 * from the same package.
 */
package io.ixvovel.mycrafty.ui.project.create_activity;

import app.auth.ProjectListController;


public final class ProjectCreateActivityMembersInjector {

    public static void injectRepository(ProjectCreateActivity instance, ProjectListController repository) {
        instance.projectRepository = repository;
    }
}
