/*
 * Builds a ViewModel for barcode camera scanning by handing a BarcodeModule a barcode scanner, use
 * cases for saving a taken picture and a preview frame, a scanning session and a dispatchers
 * provider. The constructor and create only store references, so no dependency is resolved until
 * get runs. get pulls one value from each stored Provider at call time. It routes them through the
 * static provideBarcodeCameraViewModel, which delegates to the module and rejects a null result.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase;

import javax.inject.Provider;

import app.barcode.BarcodeScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BarcodeModule_ProvideBarcodeCameraViewModelFactory implements Factory<ViewModel> {
  private final BarcodeModule module;

  private final Provider<BarcodeScanner> detectorProvider;

  private final Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider;

  private final Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider;

  private final Provider<BarcodeScanningSession> barcodeScanningSessionProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public BarcodeModule_ProvideBarcodeCameraViewModelFactory(BarcodeModule module,
      Provider<BarcodeScanner> detectorProvider,
      Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider,
      Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider,
      Provider<BarcodeScanningSession> barcodeScanningSessionProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.detectorProvider = detectorProvider;
    this.saveBarcodeTakenPictureUseCaseProvider = saveBarcodeTakenPictureUseCaseProvider;
    this.saveBarcodePreviewFrameUseCaseProvider = saveBarcodePreviewFrameUseCaseProvider;
    this.barcodeScanningSessionProvider = barcodeScanningSessionProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  /**
   * Takes the same arguments as the constructor and runs no checks, so a null provider only
   * surfaces as a NullPointerException when get dereferences it.
   */
  public static BarcodeModule_ProvideBarcodeCameraViewModelFactory create(BarcodeModule module,
      Provider<BarcodeScanner> detectorProvider,
      Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider,
      Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider,
      Provider<BarcodeScanningSession> barcodeScanningSessionProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new BarcodeModule_ProvideBarcodeCameraViewModelFactory(module, detectorProvider, saveBarcodeTakenPictureUseCaseProvider, saveBarcodePreviewFrameUseCaseProvider, barcodeScanningSessionProvider, dispatchersProvider);
  }

  /**
   * Can be called without a factory instance when the caller already holds resolved dependencies.
   * Preconditions.checkNotNull throws NullPointerException if the module method returns null, so
   * callers never receive a null ViewModel from here.
   */
  public static ViewModel provideBarcodeCameraViewModel(BarcodeModule instance,
      BarcodeScanner detector,
      SaveBarcodeTakenPictureUseCase saveBarcodeTakenPictureUseCase,
      SaveBarcodePreviewFrameUseCase saveBarcodePreviewFrameUseCase,
      BarcodeScanningSession barcodeScanningSession, IDispatchersProvider dispatchersProvider) {
    return Preconditions.checkNotNull(instance.provideBarcodeCameraViewModel(detector, saveBarcodeTakenPictureUseCase, saveBarcodePreviewFrameUseCase, barcodeScanningSession, dispatchersProvider));
  }

  @Override
  public ViewModel get() {
    // Each call asks every provider for a value again, in parameter order: scanner, picture use
    // case, frame use case, session, dispatchers. Whether those values are fresh or shared depends
    // on how the providers are bound, so repeated calls may yield distinct ViewModels.
    return provideBarcodeCameraViewModel(module, detectorProvider.get(), saveBarcodeTakenPictureUseCaseProvider.get(), saveBarcodePreviewFrameUseCaseProvider.get(), barcodeScanningSessionProvider.get(), dispatchersProvider.get());
  }
}
