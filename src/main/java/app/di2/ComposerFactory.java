/*
 * Supplies the ComposerSelector through SdkModule.provideComposerFactory. The module receives
 * ValdeTo plus two method references that resolve the DocumentComposerSelector and the
 * P2ComposerFactory on demand. get() resolves ValdeTo at once but wraps each composer provider
 * with DoubleCheck.lazy, so the module is handed suppliers rather than built composers.
 * DaggerSdkComponent.composerSelector repeats this wiring directly and creates a new selector per
 * call.
 */
package app.di2;

import io.gallero.sap.ValdeTo;
import io.gallero.sdk.process.compose.P2ComposerFactory;

import app.pdf2.ComposerSelector;
import app.pdf2.DocumentComposerSelector;
import dagger.Lazy;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComposerFactory implements Factory<ComposerSelector> {
  private final SdkModule coreModule;

  private final Provider<DocumentComposerSelector> rendererProvider;

  private final Provider<P2ComposerFactory> composerFactoryProvider;

  private final Provider<ValdeTo> valdeToProvider;

  public ComposerFactory(SdkModule coreModule, Provider<DocumentComposerSelector> rendererProvider,
      Provider<P2ComposerFactory> composerFactoryProvider, Provider<ValdeTo> valdeToProvider) {
    this.coreModule = coreModule;
    this.rendererProvider = rendererProvider;
    this.composerFactoryProvider = composerFactoryProvider;
    this.valdeToProvider = valdeToProvider;
  }

  @Override
  public ComposerSelector get() {
    return create(coreModule, valdeToProvider.get(), DoubleCheck.lazy(rendererProvider), DoubleCheck.lazy(composerFactoryProvider));
  }

  /**
   * valdeTo arrives built, while the two composer factories arrive as Lazy. A null from
   * provideComposerFactory is refused.
   */
  public static ComposerSelector create(SdkModule module, ValdeTo valdeTo,
      Lazy<DocumentComposerSelector> rendererProvider,
      Lazy<P2ComposerFactory> composerFactoryProvider) {
    // rendererProvider::get and composerFactoryProvider::get defer each Lazy's resolution until
    // the module or the selector invokes them. After that first call, each Lazy returns the same
    // instance.
    return Preconditions.checkNotNullFromProvides(module.provideComposerFactory(valdeTo, rendererProvider::get, composerFactoryProvider::get));
  }
}
