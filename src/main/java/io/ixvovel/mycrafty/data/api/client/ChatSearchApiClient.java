/*
 * Sends a chat search request asynchronously and turns the Retrofit outcome into a success or an
 * error on the caller's ResultCallback. callChatSearch converts offset and limit to strings and
 * enqueues the call. A per-call adapter then receives the result and treats only HTTP 200 as
 * success.
 */
package io.ixvovel.mycrafty.data.api.client;

import androidx.annotation.NonNull;

import io.ixvovel.mycrafty.data.api.response.ChatSearchResponse;

import app.chat.api.ChatApi;
import app.chat.api.ResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatSearchApiClient {

    protected final ChatApi apiHttpClient;
    public ChatSearchApiClient(ChatApi chatApi) {
        this.apiHttpClient = chatApi;
    }

    public void callChatSearch(String query, String sort, String projectId, Long offset, Long limit, String checkBy, String checkValue, ResultCallback<ChatSearchResponse> callback) {
        // offset and limit must be non-null because toString is called on them; for example,
        // offset 20 and limit 50 are sent as "20" and "50".
        apiHttpClient.searchChat(query, sort, projectId, offset.toString(), limit.toString(), checkBy, checkValue)
                .enqueue(new ChatSearchApiCallback(callback));
    }

    private static class ChatSearchApiCallback implements Callback<ChatSearchResponse> {

        private final ResultCallback<ChatSearchResponse> callback;

        private ChatSearchApiCallback(ResultCallback<ChatSearchResponse> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(@NonNull Call<ChatSearchResponse> call, @NonNull Throwable t) {
            // Network or conversion failures are forwarded with the original Throwable unchanged.
            callback.onError(t);
        }

        @Override
        public void onResponse(@NonNull Call<ChatSearchResponse> call, @NonNull Response<ChatSearchResponse> response) {
            // Only exactly 200 succeeds; a 201 or 204 also becomes an error carrying the code.
            if (200 ==  response.code()) {
                callback.onSuccess(response.body());
            } else {
                callback.onError(new Throwable("http error code: " + response.code()));
            }

        }
    }
}
