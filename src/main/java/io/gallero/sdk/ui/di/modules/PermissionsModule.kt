/*
 * Adds PermissionViewModel, built around a camera-permission check use case, to the class-keyed
 * ViewModel map.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase

@Module
class PermissionsModule {
    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(PermissionViewModel::class)
    fun provideBarcodeCameraViewModel(checkCameraPermissionUseCase: CheckCameraPermissionUseCase): ViewModel =
        PermissionViewModel(checkCameraPermissionUseCase)
}
