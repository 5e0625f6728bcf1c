package app.di2;

import android.app.Application;
import io.gallero.sap.ValdeTo;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Many recognizer factories here take a ValdeTo. This one builds it from the Application alone.
 */
public final class ValdeToFactory implements Factory<ValdeTo> {
  private final SdkModule module;

  private final Provider<Application> applicationSource;

  public ValdeToFactory(SdkModule module, Provider<Application> applicationSource) {
    this.module = module;
    this.applicationSource = applicationSource;
  }

  @Override
  public ValdeTo get() {
    // Calls provideValdeTo again on each call. This class keeps no instance.
    return provide(module, applicationSource.get());
  }

  public static ValdeToFactory create(SdkModule module,
      Provider<Application> applicationSource) {
    return new ValdeToFactory(module, applicationSource);
  }

  /**
   * A null ValdeTo throws NullPointerException.
   */
  public static ValdeTo provide(SdkModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideValdeTo(application));
  }
}
