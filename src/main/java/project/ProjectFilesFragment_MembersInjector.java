package project;

import analytics.AnalyticsTracker;

import pf.b_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProjectFilesFragment_MembersInjector implements b_2<ProjectFilesFragment2> {
  // Must stay in package project because handler is package-private.
  public static void injectHandler(ProjectFilesFragment2 instance, AnalyticsTracker handler) {
    instance.handler = handler;
  }
}
