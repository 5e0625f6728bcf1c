package app.chat.api;

import retrofit2.converter.gson.GsonConverterFactory;

import io.ixvovel.mycrafty.data.api.client.ChatSearchApiClient;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Creates the client for the chat search API once and holds it as a lazily created singleton.
 */
public class ChatSearchApiProvider {

    private ChatSearchApiClient client;


    private ChatSearchApiProvider() {
        initClient();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, with no locking
     * needed.
     */
    private static class SingletonHolder {
        private static final ChatSearchApiProvider INSTANCE = new ChatSearchApiProvider();

        static ChatSearchApiProvider get() {
            return INSTANCE;
        }
    }

    private void initClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp does not retry failed connections; the caller sees the error at once.
        builder.retryOnConnectionFailure(false);

        // Retrofit rejects a base URL whose path does not end in a slash. The system property
        // "app.api.baseUrl" (set by the local backend stand-in) points the client elsewhere.
        final Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .baseUrl(System.getProperty("app.api.baseUrl", "https://europe-west1-sample-app.example/"))
                .build();
        client = new ChatSearchApiClient(retrofit.create(ChatApi.class));
    }

    public static ChatSearchApiProvider getInstance() {
        return SingletonHolder.get();
    }

    public ChatSearchApiClient getClient() {
        return client;
    }
}
