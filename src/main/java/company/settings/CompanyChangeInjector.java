/*
 * Assigns the given AnalyticsTracker to a CompanyChangeFragment's analytics field, which must be
 * reachable from this package to compile.
 */
package company.settings;

import io.ixvovel.mycrafty.ui.company.settings.change.CompanyChangeFragment;

import analytics.AnalyticsTracker;


@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CompanyChangeInjector {
  public static void injectHandler(CompanyChangeFragment instance, AnalyticsTracker handler) {
    instance.analytics = handler;
  }
}
