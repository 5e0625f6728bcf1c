/*
 * Dagger factory for the TransportFactory provider stored in PerfModule as the session provider.
 * get() delegates to the static provideSessionProvider(), which reads the module's field and turns
 * a null into a NullPointerException carrying the non-@Nullable message. create() only wraps a
 * module.
 */
package perf.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the stored com.google.firebase.inject.Provider wrapper itself, the same object from the module on every get().
 */
public final class SessionProvider implements Factory<com.google.firebase.inject.Provider<com.google.android.datatransport.TransportFactory>> {
  private final PerfModule module;

  public SessionProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.inject.Provider<com.google.android.datatransport.TransportFactory> get() {
    return provideSessionProvider(module);
  }

  public static SessionProvider create(PerfModule module) {
    return new SessionProvider(module);
  }

  public static com.google.firebase.inject.Provider<com.google.android.datatransport.TransportFactory> provideSessionProvider(PerfModule instance) {
    // The null check runs per call, so a module built with a null sessionProvider is created
    // without error and fails only at the first get().
    return Preconditions.checkNotNull(instance.provideSessionProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
