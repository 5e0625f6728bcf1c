/*
 * Receives a chat search result, casts it to ChatSearchResponse and passes it with the stored view
 * model to MessageViewModel's static handler; a result of another type throws ClassCastException.
 */
package app.chat;

import app.chat.api.ResultCallback;

import io.ixvovel.mycrafty.data.api.response.ChatSearchResponse;

public final class ChatSearchCallback implements ResultCallback {

  public final MessageViewModel viewModel;

  public ChatSearchCallback(MessageViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void onSuccess(Object result) {
    MessageViewModel.handleSearchResponse(viewModel, (ChatSearchResponse) result);
  }
}
