/*
 * Supplies the field-list ViewModel of the generic document flow: get() pulls a scanning session
 * and a result repository from their providers and hands both to the module's provide method,
 * whose result must not be null.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory implements Factory<ViewModel> {

    private final GenericDocumentModule module;

    private final Provider<GenericDocumentScanningSession> scanningSessionProvider;

    private final Provider<ResultRepository<Object>> resultRepositoryProvider;

    public GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory(GenericDocumentModule module, Provider<GenericDocumentScanningSession> scanningSessionProvider, Provider<ResultRepository<Object>> resultRepositoryProvider) {
        this.module = module;
        this.scanningSessionProvider = scanningSessionProvider;
        this.resultRepositoryProvider = resultRepositoryProvider;
    }

    public static GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory create(GenericDocumentModule module, Provider<GenericDocumentScanningSession> scanningSessionProvider, Provider<ResultRepository<Object>> resultRepositoryProvider) {
        return new GenericDocumentModule_ProvideGenericDocumentFieldListViewModelFactory(module, scanningSessionProvider, resultRepositoryProvider);
    }

    /**
     * Static entry that calls the module directly; checkNotNullFromProvides throws if the module
     * returns null, so a null ViewModel never reaches a caller.
     */
    public static ViewModel provideGenericDocumentFieldListViewModel(GenericDocumentModule instance, GenericDocumentScanningSession scanningSession, ResultRepository<Object> resultRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentFieldListViewModel(scanningSession, resultRepository));
    }

    @Override
    public ViewModel get() {
        // Each call resolves the session before the repository, since Java evaluates arguments
        // left to right; nothing is cached here, so reuse depends on how the providers and the
        // module are scoped.
        return provideGenericDocumentFieldListViewModel(module, scanningSessionProvider.get(), resultRepositoryProvider.get());
    }
}
