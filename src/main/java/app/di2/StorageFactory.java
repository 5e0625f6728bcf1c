/*
 * Supplies the DocumentStoreStrategy through SdkModule.provideDocumentStoreStrategy, from a
 * Context and SharedPreferences. create builds the factory, provideDocumentStorage calls the
 * module and rejects null with NullPointerException, and get() resolves both providers and then
 * delegates. DaggerSdkComponent memoizes the result as documentStorageProvider. Draft extractors,
 * document processors, PDF composers and the OCR scan session therefore all share one strategy per
 * component.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import app.blobs.strategy.DocumentStoreStrategy;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageFactory implements Factory<DocumentStoreStrategy> {
  private final SdkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public StorageFactory(SdkModule module, Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static StorageFactory create(SdkModule module, Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new StorageFactory(module, contextProvider, sharedPreferencesProvider);
  }

  public static DocumentStoreStrategy provideDocumentStorage(SdkModule instance, Context context,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentStoreStrategy(context, sharedPreferences));
  }

  @Override
  public DocumentStoreStrategy get() {
    return provideDocumentStorage(module, contextProvider.get(), sharedPreferencesProvider.get());
  }
}
