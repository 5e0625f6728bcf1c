package perf.injection;

import sf.d_2;
import sf.g_2;

/**
 * Each get() reads the module again. The module returns its constructor value, so every call
 * yields the same installations instance.
 */
public final class FirebaseInstallationsProvider implements d_2<com.google.firebase.installations.g_2> {
  private final PerfModule module;

  public FirebaseInstallationsProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.installations.g_2 get() {
    return provideFirebaseInstallations(module);
  }

  public static FirebaseInstallationsProvider create(PerfModule module) {
    return new FirebaseInstallationsProvider(module);
  }

  public static com.google.firebase.installations.g_2 provideFirebaseInstallations(PerfModule instance) {
    return g_2.c(instance.provideFirebaseInstallations(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
