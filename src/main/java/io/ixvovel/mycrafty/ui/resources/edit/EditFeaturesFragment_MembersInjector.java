/*
 * Assigns the analytics tracker to an EditFeaturesFragment by writing its package-visible field
 * directly.
 */
package io.ixvovel.mycrafty.ui.resources.edit;


import analytics.AnalyticsTracker;

public final class EditFeaturesFragment_MembersInjector {
  public static void injectTracker(EditFeaturesFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
