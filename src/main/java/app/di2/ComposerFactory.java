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

/**
 * The component calls create directly, wrapping its providers with DoubleCheck.lazy itself.
 */
public final class ComposerFactory implements Factory<ComposerSelector> {
  private SdkModule coreModule;

  private Provider<DocumentComposerSelector> rendererProvider;

  private Provider<P2ComposerFactory> composerFactoryProvider;

  private Provider<ValdeTo> valdeToProvider;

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
    return Preconditions.checkNotNullFromProvides(module.provideComposerFactory(valdeTo, rendererProvider::get, composerFactoryProvider::get));
  }
}
