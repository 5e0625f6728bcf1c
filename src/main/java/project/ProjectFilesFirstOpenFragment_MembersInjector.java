/*
 * Assigns the given AnalyticsTracker, null included, to a ProjectFilesFirstOpenFragment's
 * package-private handler field.
 */
package project;

import analytics.AnalyticsTracker;


@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectFilesFirstOpenFragment_MembersInjector {
  public static void injectHandler(ProjectFilesFirstOpenFragment instance, AnalyticsTracker handler) {
    instance.handler = handler;
  }
}
