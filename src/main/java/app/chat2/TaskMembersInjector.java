package app.chat2;

import analytics.AnalyticsTracker;

public final class TaskMembersInjector implements pf.b_2<ProjectChatFragment> {

  public static void injectEventBus(ProjectChatFragment instance, AnalyticsTracker eventBus) {
    instance.eventBus = eventBus;
  }
}
