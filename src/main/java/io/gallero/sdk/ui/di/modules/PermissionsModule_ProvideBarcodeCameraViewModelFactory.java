/*
 * Supplies a ViewModel from a CheckCameraPermissionUseCase: get() takes the use case from its
 * provider and passes it to the module's provideBarcodeCameraViewModel, returning the result after
 * a null check.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PermissionsModule_ProvideBarcodeCameraViewModelFactory implements Factory<ViewModel> {

    private final PermissionsModule module;

    /**
     * Source of the permission use case; resolved anew on each get() rather than cached in the
     * factory.
     */
    private final Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

    public PermissionsModule_ProvideBarcodeCameraViewModelFactory(PermissionsModule module, Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider) {
        this.module = module;
        this.checkCameraPermissionUseCaseProvider = checkCameraPermissionUseCaseProvider;
    }

    public static PermissionsModule_ProvideBarcodeCameraViewModelFactory create(PermissionsModule module, Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider) {
        // Equivalent to calling the constructor.
        return new PermissionsModule_ProvideBarcodeCameraViewModelFactory(module, checkCameraPermissionUseCaseProvider);
    }

    public static ViewModel provideBarcodeCameraViewModel(PermissionsModule instance, CheckCameraPermissionUseCase checkCameraPermissionUseCase) {
        // A null from the module throws an exception here, so callers never receive a null
        // ViewModel.
        return Preconditions.checkNotNullFromProvides(instance.provideBarcodeCameraViewModel(checkCameraPermissionUseCase));
    }

    @Override
    public ViewModel get() {
        return provideBarcodeCameraViewModel(module, checkCameraPermissionUseCaseProvider.get());
    }
}
