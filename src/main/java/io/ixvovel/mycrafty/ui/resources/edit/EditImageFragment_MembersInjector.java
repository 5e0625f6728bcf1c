/*
 * Assigns the analytics tracker to an EditImageFragment by writing its package-visible field
 * directly.
 */
package io.ixvovel.mycrafty.ui.resources.edit;


import analytics.AnalyticsTracker;

public final class EditImageFragment_MembersInjector {
  public static void injectTracker(EditImageFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
