/*
 * Writes the analytics tracker straight into SettingsContainerActivity's package-visible eventBus
 * field.
 */
package io.ixvovel.mycrafty.ui.company.settings;

import analytics.AnalyticsTracker;


public final class SettingsContainerActivityMembersInjector {
  public static void injectEventBus(SettingsContainerActivity instance, AnalyticsTracker eventBus) {
    instance.eventBus = eventBus;
  }
}
