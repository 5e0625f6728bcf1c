package project;

import analytics.AnalyticsTracker;

import pf.b_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FileActionDialog_MembersInjector implements b_2<FileActionDialog> {
  public static void injectHandler(FileActionDialog instance, AnalyticsTracker handler) {
    instance.handler = handler;
  }
}
