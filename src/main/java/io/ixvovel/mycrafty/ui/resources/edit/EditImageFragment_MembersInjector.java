package io.ixvovel.mycrafty.ui.resources.edit;

import pf.b_2;

import analytics.AnalyticsTracker;

public final class EditImageFragment_MembersInjector implements b_2<EditImageFragment> {
  /**
   * Fills the package-visible tracker field. This must happen before sendEvent runs.
   */
  public static void injectTracker(EditImageFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
