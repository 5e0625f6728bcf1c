/*
 * Builds the network objects: a base URL provider, an OkHttp client, a Retrofit-backed ChatApi
 * that parses JSON with Gson, and two API clients that each wrap a ChatApi. The factories in this
 * package call these static methods. The order of dependencies runs from client and base URL, to
 * ChatApi, to the deep-link and join clients.
 */
package app.di5;

import retrofit2.converter.gson.GsonConverterFactory;
import app.chat.api.ChatApi;
import app.config.BaseUrlProvider;
import app.config.CloudBaseUrlProvider;
import io.ixvovel.mycrafty.data.api.client.GetProjectDeepLinkApiClient;
import io.ixvovel.mycrafty.data.api.client.JoinProjectApiClient;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public abstract class NetworkModule {

    /**
     * This provides the base url to our API
     */
    static BaseUrlProvider provideRetrofitProvider() {
        return new CloudBaseUrlProvider();
    }

    static GetProjectDeepLinkApiClient provideGetProjectDeepLinkApiClient(ChatApi chatApi) {
        return new GetProjectDeepLinkApiClient(chatApi);
    }

    static JoinProjectApiClient provideJoinProjectApiClient(ChatApi chatApi) {
        return new JoinProjectApiClient(chatApi);
    }

    static OkHttpClient provideOkHttpClient() {
        // Connection failures are not retried, so a dropped connection reaches the caller as an
        // error on the first attempt.
        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .build();
    }

    /**
     * Builds the API service on top of the given client and base URL.
     */
    static ChatApi provideApiService(OkHttpClient client, BaseUrlProvider retrofitProvider) {

        // The base URL is read once, when the service is built. Retrofit rejects a base URL whose
        // path does not end in a slash.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .baseUrl(retrofitProvider.getBaseUrl())
                .build()
                .create(ChatApi.class);

    }
}
