package io.ixvovel.mycrafty.ui.project.create_activity;

import app.auth.ProjectListController;

import dagger.MembersInjector;

public final class ProjectCreateActivityMembersInjector implements MembersInjector<ProjectCreateActivity> {

    /**
     * Direct assignment works because the protected field is also visible within the package.
     */
    public static void injectRepository(ProjectCreateActivity instance, ProjectListController repository) {
        instance.projectRepository = repository;
    }
}
