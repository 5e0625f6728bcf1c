package folders;

import android.app.Application;

import app.session.SessionStore;

import kotlinx.coroutines.f0_2;

import qo.a_2;

import sf.d_2;

/**
 * Builds a new FolderViewModel on every get call; no instance is kept.
 */
public final class FolderViewModelFactory implements d_2<FolderViewModel> {
    private final a_2<Application> appProvider;
    /**
     * Holds the SessionStore, passed as the second constructor argument.
     */
    private final a_2<SessionStore> fileRepositoryProvider;
    private final a_2<f0_2> dispatcherProvider;

    public FolderViewModelFactory(
            a_2<Application> appProvider,
            a_2<SessionStore> fileRepositoryProvider,
            a_2<f0_2> dispatcherProvider
    ) {
        this.appProvider = appProvider;
        this.fileRepositoryProvider = fileRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static FolderViewModelFactory create(
            a_2<Application> appProvider,
            a_2<SessionStore> fileRepositoryProvider,
            a_2<f0_2> dispatcherProvider
    ) {
        return new FolderViewModelFactory(appProvider, fileRepositoryProvider, dispatcherProvider);
    }

    public static FolderViewModel newInstance(Application app, SessionStore fileRepository, f0_2 ioDispatcher) {
        return new FolderViewModel(app, fileRepository, ioDispatcher);
    }

    @Override
    public FolderViewModel get() {
        return newInstance(appProvider.get(), fileRepositoryProvider.get(), dispatcherProvider.get());
    }
}
