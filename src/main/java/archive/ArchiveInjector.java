/*
 * Sets the fragment's package-visible dependencies from outside. These must run before
 * onCreateView, which already calls syncManager and projectManager.
 */
package archive;

import analytics.AnalyticsTracker;

import app.auth.CompanyManager;
import app.auth.ProjectListController;

public final class ArchiveInjector {
  public static void injectEventBus(ArchiveListFragment instance, AnalyticsTracker eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSyncManager(ArchiveListFragment instance, CompanyManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectProjectManager(ArchiveListFragment instance,
      ProjectListController projectManager) {
    instance.projectManager = projectManager;
  }
}
