/*
 * Sets the analytics tracker into the project chat fragment's eventDispatcher field.
 */
package app.chat2;

import analytics.AnalyticsTracker;

public final class TaskMembersInjector {

  public static void injectEventBus(ProjectChatFragment instance, AnalyticsTracker eventBus) {
    instance.eventDispatcher = eventBus;
  }
}
