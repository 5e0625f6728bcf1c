package perf.injection;

import com.google.firebase.remoteconfig.n;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the stored ib.b_2 wrapper itself rather than anything taken from it; each get()
 * returns the same object from the module.
 */
public final class RemoteConfigProvider implements Factory<ib.b_2<n>> {
  private final PerfModule module;

  public RemoteConfigProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public ib.b_2<n> get() {
    return provideRemoteConfigProvider(module);
  }

  public static RemoteConfigProvider create(PerfModule module) {
    return new RemoteConfigProvider(module);
  }

  public static ib.b_2<n> provideRemoteConfigProvider(PerfModule instance) {
    return Preconditions.checkNotNull(instance.provideRemoteConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
