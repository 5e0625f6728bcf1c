/*
 * Assigns the given AnalyticsTracker to a TaskDetailFragment's analytics field, and no other field
 * of the fragment is set.
 */
package app.task.ui;

import io.ixvovel.mycrafty.ui.tasks.detail.TaskDetailFragment;

import analytics.AnalyticsTracker;


public final class TaskDetailFragmentInjector {
  public static void injectViewModelFactory(final TaskDetailFragment instance,
      final AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
