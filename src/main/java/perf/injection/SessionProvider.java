package perf.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the stored ib.b_2 wrapper itself, the same object from the module on every get().
 */
public final class SessionProvider implements Factory<ib.b_2<i5.g_2>> {
  private final PerfModule module;

  public SessionProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public ib.b_2<i5.g_2> get() {
    return provideSessionProvider(module);
  }

  public static SessionProvider create(PerfModule module) {
    return new SessionProvider(module);
  }

  public static ib.b_2<i5.g_2> provideSessionProvider(PerfModule instance) {
    return Preconditions.checkNotNull(instance.provideSessionProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
