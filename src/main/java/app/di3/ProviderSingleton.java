/*
 * Supplies a dependency-injection factory whose get builds a new TocViewModel on every call, while
 * the factory itself is one shared instance returned by getInstance.
 */
package app.di3;

import dagger.internal.Factory;

public final class ProviderSingleton implements Factory<TocViewModel> {
    public static ProviderSingleton getInstance() {
        return SingletonHolder.getInstance();
    }

    public static TocViewModel create() {
        return new TocViewModel();
    }

    @Override
    public TocViewModel get() {
        return create();
    }

    /**
     * The holder class is initialised only when getInstance first touches it, so the shared
     * factory is created lazily.
     */
    private static final class SingletonHolder {
        private static final ProviderSingleton instance = new ProviderSingleton();

        static ProviderSingleton getInstance() {
            return SingletonHolder.instance;
        }
    }
}
