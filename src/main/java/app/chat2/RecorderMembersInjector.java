package app.chat2;

import analytics.AnalyticsTracker;

public final class RecorderMembersInjector implements pf.b_2<ProjectChatRecorderFragment> {

  public static void injectEventBus(ProjectChatRecorderFragment instance, AnalyticsTracker eventBus) {
    instance.eventBus = eventBus;
  }
}
