package io.ixvovel.mycrafty.ui.company.settings;

import analytics.AnalyticsTracker;

import pf.b_2;

/**
 * Sets the activity's package-private eventBus field, which is used for analytics posts.
 */
public final class SettingsContainerActivityMembersInjector
        implements b_2<SettingsContainerActivity> {
  public static void injectEventBus(SettingsContainerActivity instance, AnalyticsTracker eventBus) {
    instance.eventBus = eventBus;
  }
}
