/*
 * Dagger factory for the ChatApi. get pulls an OkHttpClient and a BaseUrlProvider from its
 * providers and passes them to the static provide. provide builds the service through
 * NetworkModule.provideApiService and throws if that returns null.
 */
package app.di5;

import app.chat.api.ChatApi;
import app.config.BaseUrlProvider;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientFactory implements Factory<ChatApi> {
    private final Provider<BaseUrlProvider> baseUrlProvider;
    private final Provider<OkHttpClient> okHttpClient;

    /**
     * Takes the client provider first and the base-URL provider second, the same order that create
     * and provide use, although the fields are declared the other way round.
     */
    public ApiClientFactory(Provider<OkHttpClient> provider, Provider<BaseUrlProvider> provider2) {
        this.okHttpClient = provider;
        this.baseUrlProvider = provider2;
    }

    public static ApiClientFactory create(Provider<OkHttpClient> provider, Provider<BaseUrlProvider> provider2) {
        return new ApiClientFactory(provider, provider2);
    }

    public static ChatApi provide(OkHttpClient okHttpClient, BaseUrlProvider baseUrlProvider) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideApiService(okHttpClient, baseUrlProvider));
    }

    @Override
    public ChatApi get() {
        return provide(this.okHttpClient.get(), this.baseUrlProvider.get());
    }
}
