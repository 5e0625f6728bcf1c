/*
 * Static provider methods that build the auth provider, location-map controller, session store and
 * remote-config values from their dependencies. Each call constructs a new object, and factories
 * such as AuthServiceFactory call them and null-check the result.
 */
package app.di5;

import android.app.Application;

import com.google.firebase.auth.FirebaseAuth;

import app.auth.AuthProvider;
import app.auth.LocationMapController;
import app.auth.RemoteConfigValues;
import app.files.UserPreferences;
import app.session.SessionStore;
import io.ixvovel.mycrafty.MCAApplication;

public final class AppModule {
    public static AuthProvider provideAuthProvider(FirebaseAuth firebaseAuth, RemoteConfigValues remoteConfigValues) {
        return new AuthProvider(firebaseAuth, remoteConfigValues);
    }

    public static LocationMapController provideLocationMapController(MCAApplication application) {
        return new LocationMapController(application);
    }

    /**
     * The SessionStore handed out is a UserPreferences built from the application and
     * FirebaseAuth.
     */
    public static SessionStore provideSessionStore(Application application, FirebaseAuth firebaseAuth) {
        return new UserPreferences(application, firebaseAuth);
    }

    public static RemoteConfigValues provideRemoteConfigValues(com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
        return new RemoteConfigValues(remoteConfig);
    }
}
