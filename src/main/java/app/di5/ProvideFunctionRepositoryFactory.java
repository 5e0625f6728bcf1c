/*
 * Dagger factory for ApiRequestHandler. get pulls a FirebaseFunctions instance from its provider
 * and passes it, with the held RepositoryModule, to the static provide. provide calls
 * provideFunctionRepository and throws if that returns null.
 */
package app.di5;

import app.backend.ApiRequestHandler;
import com.google.firebase.functions.FirebaseFunctions;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFunctionRepositoryFactory implements Factory<ApiRequestHandler> {
    private final Provider<FirebaseFunctions> functions;
    private final RepositoryModule module;

    /**
     * The module comes first and the FirebaseFunctions provider second, matching create and
     * provide, though the fields are declared the other way round.
     */
    public ProvideFunctionRepositoryFactory(RepositoryModule repositoryModule, Provider<FirebaseFunctions> provider) {
        this.module = repositoryModule;
        this.functions = provider;
    }

    public static ProvideFunctionRepositoryFactory create(RepositoryModule repositoryModule, Provider<FirebaseFunctions> provider) {
        return new ProvideFunctionRepositoryFactory(repositoryModule, provider);
    }

    public static ApiRequestHandler provide(RepositoryModule repositoryModule, FirebaseFunctions functions) {
        return Preconditions.checkNotNullFromProvides(repositoryModule.provideFunctionRepository(functions));
    }

    @Override
    public ApiRequestHandler get() {
        return provide(this.module, this.functions.get());
    }
}
