/*
 * Static setters that assign each dependency into a ProjectListFragment's package-visible fields.
 * The repository, navigators, deep-link holder and analytics tracker must be in place before the
 * view is created. onCreateView builds the adapter from projectRepository, and later callbacks use
 * the others. Each setter overwrites the field, so calling one again replaces the earlier
 * dependency.
 */
package app.projectlist;

import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectCreateActivity;

import app.auth.CompanyManager;
import app.auth.DeepLinkHolder;
import app.auth.ProjectListController;


import analytics.AnalyticsTracker;

public final class ProjectListFragmentInjector {
    public static void injectEventBus(ProjectListFragment instance, AnalyticsTracker eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectProjectNavigator(ProjectListFragment instance, ProjectActivity.ProjectActivityLauncher projectNavigator) {
        instance.projectNavigator = projectNavigator;
    }

    public static void injectCompanyRepository(ProjectListFragment instance, CompanyManager companyRepository) {
        instance.companyRepository = companyRepository;
    }

    public static void injectFilterHelper(ProjectListFragment instance, DeepLinkHolder filterHelper) {
        instance.filterHelper = filterHelper;
    }

    public static void injectProjectCreateNavigator(ProjectListFragment instance, ProjectCreateActivity.ProjectCreateLauncher projectCreateNavigator) {
        instance.projectCreateNavigator = projectCreateNavigator;
    }

    /**
     * Must run before onCreateView, which passes this controller to ProjectAdapter.
     */
    public static void injectProjectRepository(ProjectListFragment instance, ProjectListController projectRepository) {
        instance.projectRepository = projectRepository;
    }

}
