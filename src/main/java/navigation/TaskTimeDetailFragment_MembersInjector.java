/*
 * Injects the fragment's dependency by assigning the given analytics tracker straight to the
 * TaskTimeDetailFragment's analytics field.
 */
package navigation;

import io.ixvovel.mycrafty.ui.tasks.time.view.TaskTimeDetailFragment;


import analytics.AnalyticsTracker;

public final class TaskTimeDetailFragment_MembersInjector {
  public static void injectViewModelFactory(TaskTimeDetailFragment instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
