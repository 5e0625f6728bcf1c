/*
 * Dagger factory for GaugeManager. It delegates to PerfModule.provideGaugeManager(), which calls
 * GaugeManager.getInstance() on every get(). A null result fails with NullPointerException.
 */
package perf.injection;

import com.google.firebase.perf.session.gauges.GaugeManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GaugeManagerProvider implements Factory<GaugeManager> {
  private final PerfModule module;

  public GaugeManagerProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public GaugeManager get() {
    return provideGaugeManager(module);
  }

  public static GaugeManagerProvider create(PerfModule module) {
    return new GaugeManagerProvider(module);
  }

  public static GaugeManager provideGaugeManager(PerfModule instance) {
    return Preconditions.checkNotNull(instance.provideGaugeManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
