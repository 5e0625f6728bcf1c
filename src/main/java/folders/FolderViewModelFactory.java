/*
 * Dagger factory that builds FolderViewModel from three providers. get() pulls a fresh value from
 * each provider and constructs a new model on every call, with no caching. create is a static
 * entry point that has the same effect as the constructor. newInstance builds a model directly
 * from values that have already been resolved.
 */
package folders;

import android.app.Application;

import app.session.SessionStore;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FolderViewModelFactory implements Factory<FolderViewModel> {
    private final Provider<Application> appProvider;
    private final Provider<SessionStore> sessionStoreProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public FolderViewModelFactory(
            Provider<Application> appProvider,
            Provider<SessionStore> sessionStoreProvider,
            Provider<CoroutineDispatcher> dispatcherProvider
    ) {
        this.appProvider = appProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static FolderViewModelFactory create(
            Provider<Application> appProvider,
            Provider<SessionStore> sessionStoreProvider,
            Provider<CoroutineDispatcher> dispatcherProvider
    ) {
        return new FolderViewModelFactory(appProvider, sessionStoreProvider, dispatcherProvider);
    }

    public static FolderViewModel newInstance(Application app, SessionStore sessionStore, CoroutineDispatcher ioDispatcher) {
        return new FolderViewModel(app, sessionStore, ioDispatcher);
    }

    @Override
    public FolderViewModel get() {
        return newInstance(appProvider.get(), sessionStoreProvider.get(), dispatcherProvider.get());
    }
}
