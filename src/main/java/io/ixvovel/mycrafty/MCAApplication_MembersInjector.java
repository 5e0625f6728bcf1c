package io.ixvovel.mycrafty;

import pf.b_2;

import analytics.AnalyticsTracker;

public final class MCAApplication_MembersInjector implements b_2<MCAApplication> {
  /**
   * Writes the field directly, so component must stay package-visible and non-final.
   */
  public static void injectComponent(MCAApplication instance, AnalyticsTracker component) {
    instance.component = component;
  }
}
