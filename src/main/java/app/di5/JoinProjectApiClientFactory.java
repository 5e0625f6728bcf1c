package app.di5;

import app.chat.api.ChatApi;
import io.ixvovel.mycrafty.data.api.client.JoinProjectApiClient;
import qo.a_2;
import sf.d_2;
import sf.g_2;

/**
 * Factory that builds a JoinProjectApiClient from the ChatApi provider's current value.
 */
public final class JoinProjectApiClientFactory implements d_2<JoinProjectApiClient> {
    private final a_2<ChatApi> provider;

    public JoinProjectApiClientFactory(a_2<ChatApi> provider) {
        this.provider = provider;
    }

    public static JoinProjectApiClientFactory create(a_2<ChatApi> provider) {
        return new JoinProjectApiClientFactory(provider);
    }

    public static JoinProjectApiClient provide(ChatApi chatApi) {
        return g_2.f(NetworkModule.provideJoinProjectApiClient(chatApi));
    }

    @Override
    public JoinProjectApiClient get() {
        // Resolves the provider on every call; this class keeps no client between calls.
        return provide(this.provider.get());
    }
}
