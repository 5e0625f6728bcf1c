/*
 * Assigns the fragment's three dependencies, the analytics tracker, status formatter and project
 * repository, by writing its fields directly.
 */
package ui.projectdetail;

import analytics.AnalyticsTracker;


import app.auth.CompanyManager;
import app.auth.ProjectListController;

/**
 * Dagger2 Injector for {@link ProjectDetailFragment}
 */
public final class ProjectDetailInjector {

    public static void injectEventBus(
            ProjectDetailFragment instance,
            AnalyticsTracker eventBus) {
        // Sharing the package lets these static setters write the fragment's package-private and
        // protected fields.
        instance.eventBus = eventBus;
    }

    public static void injectStatusFormatter(
            ProjectDetailFragment instance,
            CompanyManager statusFormatter) {
        instance.statusFormatter = statusFormatter;
    }

    public static void injectProjectRepository(
            ProjectDetailFragment instance,
            ProjectListController projectRepository) {
        instance.projectRepository = projectRepository;
    }
}
