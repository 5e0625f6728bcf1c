/*
 * Receives the outcome of a RemoteConfigValues fetch for a HomeActivity. A successful fetch
 * triggers the activity's minimum-version check through a static helper; a failure is only logged,
 * and no check runs.
 */
package ui.home.callbacks;

import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;

import app.auth.ErrorLogger;
import app.auth.RemoteConfigValues;

public final class HomeActivityCallback implements RemoteConfigValues.FetchCallback {
  public final HomeActivity activity;

  public HomeActivityCallback(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Exception e) {
    ErrorLogger.logError(this, e);
  }

  @Override
  public final void onSuccess() {
    HomeActivity.triggerMinVersionCheck(activity);
  }
}
