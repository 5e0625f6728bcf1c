/*
 * Dagger factory for RemoteConfigManager. get() delegates to the static
 * provideRemoteConfigManager(), which asks PerfModule for RemoteConfigManager.getInstance() on
 * each call. A null result throws NullPointerException with the non-@Nullable message.
 */
package perf.injection;

import com.google.firebase.perf.config.RemoteConfigManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigManagerProvider implements Factory<RemoteConfigManager> {
  private final PerfModule module;

  public RemoteConfigManagerProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfigManager(module);
  }

  public static RemoteConfigManagerProvider create(PerfModule module) {
    return new RemoteConfigManagerProvider(module);
  }

  public static RemoteConfigManager provideRemoteConfigManager(PerfModule instance) {
    return Preconditions.checkNotNull(instance.provideRemoteConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
