package app.di5;

import app.chat.api.ChatApi;
import app.config.BaseUrlProvider;
import okhttp3.OkHttpClient;
import qo.a_2;
import sf.d_2;
import sf.g_2;

/**
 * Factory that builds the ChatApi from an OkHttpClient and a base URL provider.
 */
public final class ApiClientFactory implements d_2<ChatApi> {
    private final a_2<BaseUrlProvider> baseUrlProvider;
    private final a_2<OkHttpClient> okHttpClient;

    public ApiClientFactory(a_2<OkHttpClient> provider, a_2<BaseUrlProvider> provider2) {
        this.okHttpClient = provider;
        this.baseUrlProvider = provider2;
    }

    public static ApiClientFactory create(a_2<OkHttpClient> provider, a_2<BaseUrlProvider> provider2) {
        return new ApiClientFactory(provider, provider2);
    }

    public static ChatApi provide(OkHttpClient okHttpClient, BaseUrlProvider baseUrlProvider) {
        return g_2.f(NetworkModule.provideApiService(okHttpClient, baseUrlProvider));
    }

    @Override
    public ChatApi get() {
        // Both providers are resolved on every call, the client first. This class keeps no ChatApi
        // between calls.
        return provide(this.okHttpClient.get(), this.baseUrlProvider.get());
    }
}
