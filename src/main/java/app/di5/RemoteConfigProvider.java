/*
 * A Dagger factory that yields FirebaseRemoteConfig from FirebaseModule and throws if that returns
 * null. The factory holds no fields, so one instance is shared through a nested holder class. The
 * holder is initialised only when getInstance is first called.
 */
package app.di5;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RemoteConfigProvider implements Factory<FirebaseRemoteConfig> {
  @Override
  public FirebaseRemoteConfig get() {
    return provide();
  }

  public static RemoteConfigProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static FirebaseRemoteConfig provide() {
    return Preconditions.checkNotNull(FirebaseModule.remoteConfig());
  }

  private static final class InstanceHolder {
    private static final RemoteConfigProvider instance = new RemoteConfigProvider();

    static RemoteConfigProvider getInstance() {
      return instance;
    }
  }
}
