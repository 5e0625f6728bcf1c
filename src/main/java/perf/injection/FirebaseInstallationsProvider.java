/*
 * Dagger factory for the FirebaseInstallationsApi that PerfModule received in its constructor.
 * get() delegates to the static provideFirebaseInstallations(), which reads the module on each
 * call. A null value throws NullPointerException only at that point, not when the factory is
 * created.
 */
package perf.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseInstallationsProvider implements Factory<com.google.firebase.installations.FirebaseInstallationsApi> {
  private final PerfModule module;

  public FirebaseInstallationsProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.installations.FirebaseInstallationsApi get() {
    return provideFirebaseInstallations(module);
  }

  public static FirebaseInstallationsProvider create(PerfModule module) {
    return new FirebaseInstallationsProvider(module);
  }

  public static com.google.firebase.installations.FirebaseInstallationsApi provideFirebaseInstallations(PerfModule instance) {
    return Preconditions.checkNotNull(instance.provideFirebaseInstallations(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
