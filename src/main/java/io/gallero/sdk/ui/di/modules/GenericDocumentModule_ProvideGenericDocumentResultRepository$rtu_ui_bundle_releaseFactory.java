/*
 * Produces the ResultRepository<Object> for the generic document flow from a whole set of
 * repositories: get() obtains the set from its provider and lets the module method derive one
 * repository from it, failing on a null result.
 */
package io.gallero.sdk.ui.di.modules;

import io.gallero.sdk.ui.result.ResultRepository;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GenericDocumentModule_ProvideGenericDocumentResultRepository$rtu_ui_bundle_releaseFactory implements Factory<ResultRepository<Object>> {

    private final GenericDocumentModule module;

    /**
     * Provider of a set rather than a single repository; the module method, not this factory,
     * decides what an empty set or any particular member leads to.
     */
    private final Provider<Set<ResultRepository<Object>>> repositoriesProvider;

    public GenericDocumentModule_ProvideGenericDocumentResultRepository$rtu_ui_bundle_releaseFactory(GenericDocumentModule module, Provider<Set<ResultRepository<Object>>> repositoriesProvider) {
        this.module = module;
        this.repositoriesProvider = repositoriesProvider;
    }

    public static GenericDocumentModule_ProvideGenericDocumentResultRepository$rtu_ui_bundle_releaseFactory create(GenericDocumentModule module, Provider<Set<ResultRepository<Object>>> repositoriesProvider) {
        return new GenericDocumentModule_ProvideGenericDocumentResultRepository$rtu_ui_bundle_releaseFactory(module, repositoriesProvider);
    }

    public static ResultRepository<Object> provideGenericDocumentResultRepository$rtu_ui_bundle_release(GenericDocumentModule instance, Set<ResultRepository<Object>> repositories) {
        // checkNotNullFromProvides turns a null return into an exception at injection time instead
        // of a later failure in a consumer.
        return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentResultRepository$rtu_ui_bundle_release(repositories));
    }

    @Override
    public ResultRepository<Object> get() {
        return provideGenericDocumentResultRepository$rtu_ui_bundle_release(module, repositoriesProvider.get());
    }
}
