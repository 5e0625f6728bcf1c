package app.di5;

import app.auth.AuthProvider;
import app.auth.RemoteConfigValues;
import com.google.firebase.auth.FirebaseAuth;
import qo.a_2;
import sf.d_2;
import sf.g_2;

/**
 * Factory that builds an AuthProvider through AppModule from the auth and remote config providers.
 */
public final class AuthServiceFactory implements d_2<AuthProvider> {
    private final a_2<FirebaseAuth> firebaseAuth;
    private final a_2<RemoteConfigValues> remoteConfigValues;

    public AuthServiceFactory(a_2<FirebaseAuth> provider, a_2<RemoteConfigValues> provider2) {
        this.firebaseAuth = provider;
        this.remoteConfigValues = provider2;
    }

    public static AuthServiceFactory create(a_2<FirebaseAuth> provider, a_2<RemoteConfigValues> provider2) {
        return new AuthServiceFactory(provider, provider2);
    }

    public static AuthProvider provide(FirebaseAuth firebaseAuth, RemoteConfigValues remoteConfigValues) {
        return g_2.f(AppModule.provideAuthProvider(firebaseAuth, remoteConfigValues));
    }

    @Override
    public AuthProvider get() {
        // Both providers are resolved on every call, FirebaseAuth first. No AuthProvider is kept
        // between calls.
        return provide(this.firebaseAuth.get(), this.remoteConfigValues.get());
    }
}
