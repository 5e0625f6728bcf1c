/*
 * Sets the analytics tracker into the recorder fragment's eventBus field.
 */
package app.chat2;

import analytics.AnalyticsTracker;

public final class RecorderMembersInjector {

  public static void injectEventBus(ProjectChatRecorderFragment instance, AnalyticsTracker eventBus) {
    instance.eventBus = eventBus;
  }
}
