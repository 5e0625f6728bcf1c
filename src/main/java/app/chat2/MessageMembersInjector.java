/*
 * Sets the analytics tracker into the chat message fragment's eventBus field.
 */
package app.chat2;

import analytics.AnalyticsTracker;

public final class MessageMembersInjector {

  public static void injectEventBus(ProjectChatMessageFragment instance, AnalyticsTracker eventBus) {
    instance.eventBus = eventBus;
  }
}
