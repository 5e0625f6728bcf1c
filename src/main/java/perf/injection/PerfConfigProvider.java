/*
 * Dagger factory for ConfigResolver. Each get() goes through PerfModule.providePerfConfig(), which
 * calls ConfigResolver.getInstance() anew. A null is rejected with NullPointerException carrying
 * the non-@Nullable message.
 */
package perf.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PerfConfigProvider implements Factory<com.google.firebase.perf.config.ConfigResolver> {
  private final PerfModule module;

  public PerfConfigProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.perf.config.ConfigResolver get() {
    return providePerfConfig(module);
  }

  public static PerfConfigProvider create(PerfModule module) {
    return new PerfConfigProvider(module);
  }

  public static com.google.firebase.perf.config.ConfigResolver providePerfConfig(PerfModule instance) {
    return Preconditions.checkNotNull(instance.providePerfConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
