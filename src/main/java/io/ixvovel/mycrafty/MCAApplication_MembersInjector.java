/*
 * Assigns the injected analytics tracker to the application's component field.
 */
package io.ixvovel.mycrafty;


import analytics.AnalyticsTracker;

public final class MCAApplication_MembersInjector {
  public static void injectComponent(MCAApplication instance, AnalyticsTracker component) {
    instance.component = component;
  }
}
