/*
 * Dagger factory that hands out the FirebaseApp stored in a PerfModule. get() and the static
 * provideFirebaseApp() read it from the module on each call. A null from the module raises
 * NullPointerException with the non-@Nullable message.
 */
package perf.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseAppProvider implements Factory<com.google.firebase.FirebaseApp> {
  private final PerfModule module;

  public FirebaseAppProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.FirebaseApp get() {
    return provideFirebaseApp(module);
  }

  public static FirebaseAppProvider create(PerfModule module) {
    return new FirebaseAppProvider(module);
  }

  public static com.google.firebase.FirebaseApp provideFirebaseApp(PerfModule instance) {
    return Preconditions.checkNotNull(instance.provideFirebaseApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
