/*
 * Creates the business cards scanner ViewModel from a MultipleObjectsDetector and a
 * DetectSaveMultipleObjectsUseCase. The two Providers are kept from construction and only queried
 * inside get. get passes both values and the BusinessCardsScannerViewModule to the static
 * provideBusinessCardsScannerViewModel, which asks the module for the ViewModel and throws if the
 * module returns null. Unlike the barcode camera, batch list, document scanner and edit polygon
 * ViewModel factories, it takes no dispatchers provider.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory implements Factory<ViewModel> {
  private final BusinessCardsScannerViewModule module;

  private final Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider;

  private final Provider<DetectSaveMultipleObjectsUseCase> detectSaveMultipleObjectsUseCaseProvider;

  public BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory(
      BusinessCardsScannerViewModule module,
      Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider,
      Provider<DetectSaveMultipleObjectsUseCase> detectSaveMultipleObjectsUseCaseProvider) {
    this.module = module;
    this.multipleObjectsDetectorProvider = multipleObjectsDetectorProvider;
    this.detectSaveMultipleObjectsUseCaseProvider = detectSaveMultipleObjectsUseCaseProvider;
  }

  public static BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory create(
      BusinessCardsScannerViewModule module,
      Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider,
      Provider<DetectSaveMultipleObjectsUseCase> detectSaveMultipleObjectsUseCaseProvider) {
    return new BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory(module, multipleObjectsDetectorProvider, detectSaveMultipleObjectsUseCaseProvider);
  }

  public static ViewModel provideBusinessCardsScannerViewModel(
      BusinessCardsScannerViewModule instance, MultipleObjectsDetector multipleObjectsDetector,
      DetectSaveMultipleObjectsUseCase detectSaveMultipleObjectsUseCase) {
    // Preconditions.checkNotNull turns a null from the module into a NullPointerException thrown
    // here.
    return Preconditions.checkNotNull(instance.provideBusinessCardsScannerViewModel(multipleObjectsDetector, detectSaveMultipleObjectsUseCase));
  }

  @Override
  public ViewModel get() {
    // The detector is resolved before the use case, and both are requested again on each call.
    return provideBusinessCardsScannerViewModel(module, multipleObjectsDetectorProvider.get(), detectSaveMultipleObjectsUseCaseProvider.get());
  }
}
