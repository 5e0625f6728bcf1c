/*
 * Builds the edit polygon ViewModel from a CropAndRotateUseCase, a DetectPolygonOnPageUseCase and
 * a dispatchers provider. The two use cases have their own factories in this package, but this
 * class does not call them directly; it only reads whatever Providers it was given. get resolves
 * all three and routes them through the static provideEditPolygonViewModel. That method delegates
 * to EditPolygonModule and rejects a null ViewModel.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditPolygonModule_ProvideEditPolygonViewModelFactory implements Factory<ViewModel> {
  private final EditPolygonModule module;

  private final Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider;

  private final Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public EditPolygonModule_ProvideEditPolygonViewModelFactory(EditPolygonModule module,
      Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider,
      Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.cropAndRotateUseCaseProvider = cropAndRotateUseCaseProvider;
    this.detectPolygonOnPageUseCaseProvider = detectPolygonOnPageUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static EditPolygonModule_ProvideEditPolygonViewModelFactory create(EditPolygonModule module,
      Provider<CropAndRotateUseCase> cropAndRotateUseCaseProvider,
      Provider<DetectPolygonOnPageUseCase> detectPolygonOnPageUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new EditPolygonModule_ProvideEditPolygonViewModelFactory(module, cropAndRotateUseCaseProvider, detectPolygonOnPageUseCaseProvider, dispatchersProvider);
  }

  public static ViewModel provideEditPolygonViewModel(EditPolygonModule instance,
      CropAndRotateUseCase cropAndRotateUseCase,
      DetectPolygonOnPageUseCase detectPolygonOnPageUseCase,
      IDispatchersProvider dispatchersProvider) {
    // Preconditions.checkNotNull makes a null from the module throw NullPointerException here.
    return Preconditions.checkNotNull(instance.provideEditPolygonViewModel(cropAndRotateUseCase, detectPolygonOnPageUseCase, dispatchersProvider));
  }

  @Override
  public ViewModel get() {
    // Each call re-resolves the crop, detect and dispatchers providers in that order, so the
    // ViewModel gets whatever instances the providers hand out at that moment.
    return provideEditPolygonViewModel(module, cropAndRotateUseCaseProvider.get(), detectPolygonOnPageUseCaseProvider.get(), dispatchersProvider.get());
  }
}
