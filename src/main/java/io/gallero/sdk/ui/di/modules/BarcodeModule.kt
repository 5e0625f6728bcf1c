/*
 * Supplies a barcode camera view model into the ViewModel map and exposes, as a per-fragment
 * binding, the BarcodeScanningSession passed to the module's constructor. Because the view model
 * takes the session as a parameter, it receives that same constructor-supplied instance, which the
 * caller that built the module already holds.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import app.barcode.BarcodeScanner
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase

@Module
class BarcodeModule(private val barcodeScanningSession: BarcodeScanningSession) {

    /**
     * Bound into the ViewModel map under BarcodeCameraViewModel's class key. The scanner and use
     * cases are resolved from outside this module, while the session parameter resolves to
     * provideBarcodeScanningSession.
     */
    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(BarcodeCameraViewModel::class)
    fun provideBarcodeCameraViewModel(
        detector: BarcodeScanner,
        saveBarcodeTakenPictureUseCase: SaveBarcodeTakenPictureUseCase,
        saveBarcodePreviewFrameUseCase: SaveBarcodePreviewFrameUseCase,
        barcodeScanningSession: BarcodeScanningSession,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel = BarcodeCameraViewModel(
        detector,
        saveBarcodeTakenPictureUseCase,
        saveBarcodePreviewFrameUseCase,
        barcodeScanningSession,
        dispatchersProvider
    )

    @PerFragment
    @Provides
    @JvmName("provideBarcodeScanningSession\$rtu_ui_bundle_release")
    internal fun provideBarcodeScanningSession(): BarcodeScanningSession = barcodeScanningSession
}
