package app.chat2;

import analytics.AnalyticsTracker;

public final class MessageMembersInjector implements pf.b_2<ProjectChatMessageFragment> {

  public static void injectEventBus(ProjectChatMessageFragment instance, AnalyticsTracker eventBus) {
    instance.eventBus = eventBus;
  }
}
