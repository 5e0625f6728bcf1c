package app.di5;

import app.backend.ApiRequestHandler;
import com.google.firebase.functions.h_2;
import qo.a_2;
import sf.d_2;
import sf.g_2;

/**
 * Factory that builds the ApiRequestHandler from the module and the functions provider.
 */
public final class ProvideFunctionRepositoryFactory implements d_2<ApiRequestHandler> {
    private final a_2<h_2> functions;
    private final RepositoryModule module;

    public ProvideFunctionRepositoryFactory(RepositoryModule repositoryModule, a_2<h_2> provider) {
        this.module = repositoryModule;
        this.functions = provider;
    }

    public static ProvideFunctionRepositoryFactory create(RepositoryModule repositoryModule, a_2<h_2> provider) {
        return new ProvideFunctionRepositoryFactory(repositoryModule, provider);
    }

    public static ApiRequestHandler provide(RepositoryModule repositoryModule, h_2 functions) {
        return g_2.f(repositoryModule.provideFunctionRepository(functions));
    }

    @Override
    public ApiRequestHandler get() {
        // Resolves the functions provider on every call. This class keeps no handler between
        // calls.
        return provide(this.module, this.functions.get());
    }
}
