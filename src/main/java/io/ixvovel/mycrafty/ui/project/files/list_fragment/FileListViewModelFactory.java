package io.ixvovel.mycrafty.ui.project.files.list_fragment;

import android.app.Application;

import app.session.SessionStore;

import kotlinx.coroutines.f0_2;

import qo.a_2;

import sf.d_2;

/**
 * Each get() reads all three providers again and builds a new FileListViewModel.
 */
public final class FileListViewModelFactory implements d_2<FileListViewModel> {
    private final a_2<Application> applicationProvider;
    private final a_2<SessionStore> sessionProvider;
    private final a_2<f0_2> dispatcherProvider;

    public FileListViewModelFactory(a_2<Application> applicationProvider, a_2<SessionStore> sessionProvider, a_2<f0_2> dispatcherProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Stores the providers without reading them. newInstance skips the providers entirely.
     */
    public static FileListViewModelFactory create(a_2<Application> applicationProvider, a_2<SessionStore> sessionProvider, a_2<f0_2> dispatcherProvider) {
        return new FileListViewModelFactory(applicationProvider, sessionProvider, dispatcherProvider);
    }

    public static FileListViewModel newInstance(Application application, SessionStore sessionStore, f0_2 dispatcher) {
        return new FileListViewModel(application, sessionStore, dispatcher);
    }

    @Override
    public FileListViewModel get() {
        return newInstance(this.applicationProvider.get(), this.sessionProvider.get(), this.dispatcherProvider.get());
    }
}
