/*
 * Registers MrzCameraViewModel in the ViewModel map and exposes the MrzScanningSession handed to
 * the module's constructor. The view model therefore works on the caller's session instance.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.mrz.MrzScanningSession

import scanner.mrz.MrzRecognizer

@Module
class MrzModule(private val mrzScanningSession: MrzScanningSession) {

    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(MrzCameraViewModel::class)
    fun provideMrzCameraViewModel(
        mrzScanner: MrzRecognizer,
        mrzScanningSession: MrzScanningSession
    ): ViewModel =
        MrzCameraViewModel(
            mrzScanner,
            mrzScanningSession
        )

    @PerFragment
    @Provides
    @JvmName("provideMrzScanningSession\$rtu_ui_bundle_release")
    internal fun provideMrzScanningSession(): MrzScanningSession = mrzScanningSession
}
