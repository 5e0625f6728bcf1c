/*
 * Relays the result of a join-project request to a HomeModelImpl. On success it expects the
 * untyped result to be a JoinProjectResponse, casts it and forwards it through a static helper.
 * Errors are only logged.
 */
package ui.home.callbacks;

import io.ixvovel.mycrafty.data.api.response.JoinProjectResponse;
import io.ixvovel.mycrafty.ui.home.activity.HomeModelImpl;

import app.chat.api.ErrorCallbacks;
import app.chat.api.ResultCallback;

public final class JoinProjectCallback implements ResultCallback {
  public final HomeModelImpl fragment;

  public JoinProjectCallback(HomeModelImpl fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onError(Throwable e) {
    ErrorCallbacks.logError(this, e);
  }

  @Override
  public final void onSuccess(Object object) {
    HomeModelImpl.forwardJoinResponse(fragment, (JoinProjectResponse) object);
  }
}
