package perf.injection;

import com.google.firebase.remoteconfig.RemoteConfigComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the stored com.google.firebase.inject.Provider wrapper itself rather than anything taken from it; each get()
 * returns the same object from the module.
 */
public final class RemoteConfigProvider implements Factory<com.google.firebase.inject.Provider<RemoteConfigComponent>> {
  private final PerfModule module;

  public RemoteConfigProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.inject.Provider<RemoteConfigComponent> get() {
    return provideRemoteConfigProvider(module);
  }

  public static RemoteConfigProvider create(PerfModule module) {
    return new RemoteConfigProvider(module);
  }

  public static com.google.firebase.inject.Provider<RemoteConfigComponent> provideRemoteConfigProvider(PerfModule instance) {
    return Preconditions.checkNotNull(instance.provideRemoteConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
