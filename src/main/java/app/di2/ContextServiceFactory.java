/*
 * Supplies the ComposerCache by handing an Android Context to SdkModule.provideComposerCache.
 * create builds the factory instance, provide calls the module directly, and get() resolves the
 * Context provider on each call before delegating to provide.
 */
package app.di2;

import android.content.Context;

import app.pdf2.ComposerCache;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextServiceFactory implements Factory<ComposerCache> {
  private final SdkModule module;

  private final Provider<Context> contextProvider;

  public ContextServiceFactory(SdkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(SdkModule module, Provider<Context> contextProvider) {
    return new ContextServiceFactory(module, contextProvider);
  }

  public static ComposerCache provide(SdkModule instance, Context context) {
    // A null cache from the module raises NullPointerException here instead of spreading into the
    // graph.
    return Preconditions.checkNotNullFromProvides(instance.provideComposerCache(context));
  }

  @Override
  public ComposerCache get() {
    return provide(module, contextProvider.get());
  }
}
