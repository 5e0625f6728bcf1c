package project;

import analytics.AnalyticsTracker;


@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectFilesFragment_MembersInjector {
  // Must stay in package project because handler is package-private.
  public static void injectHandler(ProjectFilesFragment2 instance, AnalyticsTracker handler) {
    instance.handler = handler;
  }
}
