/*
 * Dagger factory for DeepLinkHolder. create() returns one shared factory instance, built lazily
 * through a nested holder class, while get() and newInstance() build a fresh holder on every call.
 */
package app.auth;

import dagger.internal.Factory;

public final class DeepLinkHolderFactory implements Factory<DeepLinkHolder> {
    @Override
    public DeepLinkHolder get() {
        return newInstance();
    }

    public static DeepLinkHolderFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static DeepLinkHolder newInstance() {
        return new DeepLinkHolder();
    }

    private static final class SingletonHolder {
        private static final DeepLinkHolderFactory INSTANCE = new DeepLinkHolderFactory();

        private SingletonHolder() {
        }
    }
}
