package perf.injection;

import sf.d_2;
import sf.g_2;

/**
 * Each get() hands back the app instance the module stored at construction; nothing is cached
 * here.
 */
public final class FirebaseAppProvider implements d_2<com.google.firebase.c_2> {
  private final PerfModule module;

  public FirebaseAppProvider(PerfModule module) {
    this.module = module;
  }

  @Override
  public com.google.firebase.c_2 get() {
    return provideFirebaseApp(module);
  }

  public static FirebaseAppProvider create(PerfModule module) {
    return new FirebaseAppProvider(module);
  }

  public static com.google.firebase.c_2 provideFirebaseApp(PerfModule instance) {
    return g_2.c(instance.provideFirebaseApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
