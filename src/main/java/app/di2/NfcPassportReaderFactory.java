/*
 * Supplies an NfcPassportReader by calling SdkModule.provideNfcPassportReader on each get. The
 * static create and provide serve callers that build the factory or need a reader directly.
 */
package app.di2;

import nfcpassport.NfcPassportReader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The NfcPassportReader comes from provideNfcPassportReader, which takes no arguments.
 */
public final class NfcPassportReaderFactory implements Factory<NfcPassportReader> {
  private final SdkModule module;

  public NfcPassportReaderFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public NfcPassportReader get() {
    // No caching here: each get calls the module again.
    return provide(module);
  }

  public static NfcPassportReaderFactory create(SdkModule module) {
    return new NfcPassportReaderFactory(module);
  }

  /**
   * A null reader throws NullPointerException.
   */
  public static NfcPassportReader provide(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNfcPassportReader());
  }
}
