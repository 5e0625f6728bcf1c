/*
 * Assigns the given AnalyticsTracker to a FileActionDialog's package-private handler field.
 */
package project;

import analytics.AnalyticsTracker;


@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FileActionDialog_MembersInjector {
  public static void injectHandler(FileActionDialog instance, AnalyticsTracker handler) {
    instance.handler = handler;
  }
}
