package app.di5;

import app.backend.ApiRequestHandler;
import com.google.firebase.functions.h_2;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that builds the ApiRequestHandler from the module and the functions provider.
 */
public final class ProvideFunctionRepositoryFactory implements Factory<ApiRequestHandler> {
    private final Provider<h_2> functions;
    private final RepositoryModule module;

    public ProvideFunctionRepositoryFactory(RepositoryModule repositoryModule, Provider<h_2> provider) {
        this.module = repositoryModule;
        this.functions = provider;
    }

    public static ProvideFunctionRepositoryFactory create(RepositoryModule repositoryModule, Provider<h_2> provider) {
        return new ProvideFunctionRepositoryFactory(repositoryModule, provider);
    }

    public static ApiRequestHandler provide(RepositoryModule repositoryModule, h_2 functions) {
        return Preconditions.checkNotNullFromProvides(repositoryModule.provideFunctionRepository(functions));
    }

    @Override
    public ApiRequestHandler get() {
        // Resolves the functions provider on every call. This class keeps no handler between
        // calls.
        return provide(this.module, this.functions.get());
    }
}
