/*
 * Supplies FileListViewModel instances to Dagger. The three providers are stored at construction,
 * and get() reads each one anew and passes the results to the view model constructor, so every
 * call builds a new view model.
 */
package io.ixvovel.mycrafty.ui.project.files.list_fragment;

import android.app.Application;

import app.session.SessionStore;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FileListViewModelFactory implements Factory<FileListViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<SessionStore> sessionProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public FileListViewModelFactory(Provider<Application> applicationProvider, Provider<SessionStore> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Static entry point that only wraps the constructor, so callers can build the factory from
     * providers without calling new.
     */
    public static FileListViewModelFactory create(Provider<Application> applicationProvider, Provider<SessionStore> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new FileListViewModelFactory(applicationProvider, sessionProvider, dispatcherProvider);
    }

    /**
     * Builds the view model directly from dependencies that are already resolved, without going
     * through the providers.
     */
    public static FileListViewModel newInstance(Application application, SessionStore sessionStore, CoroutineDispatcher dispatcher) {
        return new FileListViewModel(application, sessionStore, dispatcher);
    }

    @Override
    public FileListViewModel get() {
        return newInstance(this.applicationProvider.get(), this.sessionProvider.get(), this.dispatcherProvider.get());
    }
}
