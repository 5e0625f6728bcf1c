/*
 * Adds NfcPassportViewModel to the class-keyed ViewModel map and supplies the photo callback it
 * receives, instantiated by reflection from the class held by the module. A class with no
 * no-argument constructor makes getDeclaredConstructor throw NoSuchMethodException, and an
 * inaccessible constructor makes newInstance throw IllegalAccessException, at the moment the
 * callback is first requested.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.mrz.MrzScanningSession
import io.gallero.sdk.ui.view.nfc.NfcPassportViewModel
import io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase

/**
 * NFC passport bindings. The photo callback class comes from the screen's configuration; without
 * one there is no callback.
 */
@Module
class NfcPassportModule(
    private val passportPhotoSaveCallbackClass: Class<out PassportPhotoSaveCallback>?
) {

    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(NfcPassportViewModel::class)
    fun provideNfcPassportViewModel(
        checkNfcStateUseCase: CheckNfcStateUseCase,
        processNfcTagUseCase: ProcessNfcTagUseCase,
        saveNfcPassportImageUseCase: SaveNfcPassportImageUseCase,
        passportPhotoSaveCallback: PassportPhotoSaveCallback?,
        mrzScanningSession: MrzScanningSession,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel = NfcPassportViewModel(
        checkNfcStateUseCase,
        processNfcTagUseCase,
        saveNfcPassportImageUseCase,
        passportPhotoSaveCallback,
        mrzScanningSession,
        dispatchersProvider
    )

    /** Builds the callback through its no-argument constructor. */
    @PerFragment
    @Provides
    @JvmName("providePassportPhotoSaveCallback\$rtu_ui_bundle_release")
    fun providePassportPhotoSaveCallback(): PassportPhotoSaveCallback? =
        passportPhotoSaveCallbackClass?.getDeclaredConstructor()?.newInstance()
}
