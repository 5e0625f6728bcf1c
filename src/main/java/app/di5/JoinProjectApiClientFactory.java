/*
 * Dagger factory that turns a ChatApi from its provider into a JoinProjectApiClient via
 * NetworkModule.provideJoinProjectApiClient, throwing if that returns null.
 */
package app.di5;

import app.chat.api.ChatApi;
import io.ixvovel.mycrafty.data.api.client.JoinProjectApiClient;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JoinProjectApiClientFactory implements Factory<JoinProjectApiClient> {
    private final Provider<ChatApi> provider;

    public JoinProjectApiClientFactory(Provider<ChatApi> provider) {
        this.provider = provider;
    }

    public static JoinProjectApiClientFactory create(Provider<ChatApi> provider) {
        return new JoinProjectApiClientFactory(provider);
    }

    public static JoinProjectApiClient provide(ChatApi chatApi) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideJoinProjectApiClient(chatApi));
    }

    @Override
    public JoinProjectApiClient get() {
        // Each get fetches the ChatApi from the provider before building the client; provide can
        // also be called directly with a ChatApi already in hand.
        return provide(this.provider.get());
    }
}
