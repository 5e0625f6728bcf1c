package app.di2;

import alrolio.AlroLioReader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The AlroLioReader comes from provideDefaultComponent, which takes no arguments.
 */
public final class AlroLioReaderFactory implements Factory<AlroLioReader> {
  private final SdkModule module;

  public AlroLioReaderFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public AlroLioReader get() {
    return provide(module);
  }

  public static AlroLioReaderFactory create(SdkModule module) {
    return new AlroLioReaderFactory(module);
  }

  /**
   * A null reader throws NullPointerException.
   */
  public static AlroLioReader provide(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultComponent());
  }
}
