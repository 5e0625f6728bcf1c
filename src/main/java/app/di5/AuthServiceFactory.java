/*
 * Dagger factory for AuthProvider. get reads a FirebaseAuth and RemoteConfigValues from its two
 * providers and hands them to the static provide, which calls AppModule.provideAuthProvider. Each
 * call therefore yields a new AuthProvider, and a null result throws.
 */
package app.di5;

import app.auth.AuthProvider;
import app.auth.RemoteConfigValues;
import com.google.firebase.auth.FirebaseAuth;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthServiceFactory implements Factory<AuthProvider> {
    private final Provider<FirebaseAuth> firebaseAuth;
    private final Provider<RemoteConfigValues> remoteConfigValues;

    public AuthServiceFactory(Provider<FirebaseAuth> provider, Provider<RemoteConfigValues> provider2) {
        this.firebaseAuth = provider;
        this.remoteConfigValues = provider2;
    }

    public static AuthServiceFactory create(Provider<FirebaseAuth> provider, Provider<RemoteConfigValues> provider2) {
        return new AuthServiceFactory(provider, provider2);
    }

    public static AuthProvider provide(FirebaseAuth firebaseAuth, RemoteConfigValues remoteConfigValues) {
        return Preconditions.checkNotNullFromProvides(AppModule.provideAuthProvider(firebaseAuth, remoteConfigValues));
    }

    @Override
    public AuthProvider get() {
        // Both providers are queried on every call, firebaseAuth first, because Java evaluates
        // arguments left to right.
        return provide(this.firebaseAuth.get(), this.remoteConfigValues.get());
    }
}
