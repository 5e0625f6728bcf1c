package io.ixvovel.mycrafty.ui.resources.edit;

import pf.b_2;

import analytics.AnalyticsTracker;

public final class EditFeaturesFragment_MembersInjector implements b_2<EditFeaturesFragment> {
  /**
   * Fills the package-visible tracker field. This must happen before sendEditEvent runs.
   */
  public static void injectTracker(EditFeaturesFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
