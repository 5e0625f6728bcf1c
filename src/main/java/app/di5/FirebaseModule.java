package app.di5;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The Firebase clients the graph hands out: each is the SDK's default instance.
 */
public final class FirebaseModule {

    public static FirebaseAuth firebaseAuth() {
        return FirebaseAuth.getInstance();
    }

    public static FirebaseRemoteConfig remoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }

    public static FirebaseFunctions functions() {
        return FirebaseFunctions.getInstance();
    }
}
