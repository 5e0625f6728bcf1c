/*
 * Requests the deep link for a project and reports the outcome through a ResultCallback.
 * callGetProjectDeepLink enqueues the Retrofit call asynchronously. A private adapter maps a 200
 * response to onSuccess with the body, and any other status or a transport failure to onError.
 */
package io.ixvovel.mycrafty.data.api.client;

import androidx.annotation.NonNull;

import io.ixvovel.mycrafty.data.api.response.ProjectDeepLinkResponse;

import app.chat.api.ChatApi;
import app.chat.api.ResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetProjectDeepLinkApiClient extends BaseApiClient {

    public GetProjectDeepLinkApiClient(ChatApi chatApi) {
        super(chatApi);
    }

    public void callGetProjectDeepLink(String deeplinkUrl, String projectID, ResultCallback<ProjectDeepLinkResponse> callback) {
        apiHttpClient.getProjectDeepLink(deeplinkUrl, projectID).enqueue(new GetProjectDeepLinkApiCallback(callback));
    }

    private static class GetProjectDeepLinkApiCallback implements Callback<ProjectDeepLinkResponse> {

        private final ResultCallback<ProjectDeepLinkResponse> callback;

        private GetProjectDeepLinkApiCallback(ResultCallback<ProjectDeepLinkResponse> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(@NonNull Call<ProjectDeepLinkResponse> call, @NonNull Throwable t) {
            // Transport failures pass the original Throwable through unchanged.
            callback.onError(t);
        }

        @Override
        public void onResponse(@NonNull Call<ProjectDeepLinkResponse> call, @NonNull Response<ProjectDeepLinkResponse> response) {
            // Only exactly 200 succeeds; a 404, for instance, becomes an error whose message is
            // "http error code: 404".
            if (200 == response.code()) {
                callback.onSuccess(response.body());
            } else {
                callback.onError(new Throwable("http error code: " + response.code()));
            }
        }
    }
}
