/*
 * Dagger factory for the OkHttpClient with no dependencies, so create hands out one shared factory
 * instance.
 */
package app.di5;

import okhttp3.OkHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {

    /**
     * The holder class is initialised on first use, so the shared factory is created lazily on the
     * first create call.
     */
    private static final class InstanceHolder {
        private static final OkHttpClientFactory instance = new OkHttpClientFactory();

        static OkHttpClientFactory getInstance() {
            return instance;
        }
    }

    @Override
    public OkHttpClient get() {
        // get caches nothing; every call goes through NetworkModule.provideOkHttpClient.
        return provide();
    }

    public static OkHttpClientFactory create() {
        return InstanceHolder.getInstance();
    }

    public static OkHttpClient provide() {
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideOkHttpClient());
    }
}
