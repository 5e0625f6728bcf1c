/*
 * Joins a project by invite and reports the result through a ResultCallback. callJoinProject wraps
 * the invite id in a JoinProjectRequest body and enqueues the Retrofit call with the project id. A
 * private adapter forwards a 200 body to onSuccess and every other outcome to onError.
 */
package io.ixvovel.mycrafty.data.api.client;

import androidx.annotation.NonNull;

import io.ixvovel.mycrafty.data.api.request.JoinProjectRequest;
import io.ixvovel.mycrafty.data.api.response.JoinProjectResponse;

import app.chat.api.ChatApi;
import app.chat.api.ResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinProjectApiClient extends BaseApiClient {

    public JoinProjectApiClient(ChatApi chatApi) {
        super(chatApi);
    }

    public void callJoinProject(String inviteId, String projectId, ResultCallback<JoinProjectResponse> callback) {
        // The request body reads the Firebase user id when it is constructed, so the call carries
        // the id of whoever is signed in at the moment of this call.
        apiHttpClient.joinProject(new JoinProjectRequest(inviteId), projectId).enqueue(new JoinProjectApiCallback(callback));
    }

    private static class JoinProjectApiCallback implements Callback<JoinProjectResponse> {

        private final ResultCallback<JoinProjectResponse> callback;

        private JoinProjectApiCallback(ResultCallback<JoinProjectResponse> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(@NonNull Call<JoinProjectResponse> call, @NonNull Throwable t) {
            callback.onError(t);
        }

        @Override
        public void onResponse(@NonNull Call<JoinProjectResponse> call, @NonNull Response<JoinProjectResponse> response) {
            if (200 ==  response.code()) {
                callback.onSuccess(response.body());
            } else {
                // Non-200 codes are wrapped in a Throwable whose message wording differs slightly
                // from the other clients'.
                callback.onError(new Throwable("http error code received: " + response.code()));
            }

        }
    }
}
