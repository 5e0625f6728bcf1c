/*
 * Builds the generic document camera ViewModel from a GenericDocumentScanningSession and a
 * GenericDocumentRecognizer, with no dispatchers provider. The Providers are stored at
 * construction and queried only in get. get passes the session first and the recognizer second,
 * together with the GenericDocumentModule, to the static provideGenericDocumentCameraViewModel.
 * That method asks the module for the ViewModel and throws NullPointerException if it returns
 * null.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession;

import genericdocument.GenericDocumentRecognizer;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory implements Factory<ViewModel> {
  private final GenericDocumentModule module;

  private final Provider<GenericDocumentScanningSession> scanningSessionProvider;

  private final Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider;

  public GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory(
      GenericDocumentModule module,
      Provider<GenericDocumentScanningSession> scanningSessionProvider,
      Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
    this.module = module;
    this.scanningSessionProvider = scanningSessionProvider;
    this.genericDocumentRecognizerProvider = genericDocumentRecognizerProvider;
  }

  public static GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory create(
      GenericDocumentModule module,
      Provider<GenericDocumentScanningSession> scanningSessionProvider,
      Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
    // Only constructs the factory; neither provider is touched until get.
    return new GenericDocumentModule_ProvideGenericDocumentCameraViewModelFactory(module, scanningSessionProvider, genericDocumentRecognizerProvider);
  }

  public static ViewModel provideGenericDocumentCameraViewModel(
      GenericDocumentModule instance, GenericDocumentScanningSession scanningSession,
      GenericDocumentRecognizer genericDocumentRecognizer) {
    return Preconditions.checkNotNull(instance.provideGenericDocumentCameraViewModel(scanningSession, genericDocumentRecognizer));
  }

  @Override
  public ViewModel get() {
    // Both providers are asked again on each call. Repeated calls may or may not share a session,
    // depending on how the session provider is bound.
    return provideGenericDocumentCameraViewModel(module, scanningSessionProvider.get(), genericDocumentRecognizerProvider.get());
  }
}
