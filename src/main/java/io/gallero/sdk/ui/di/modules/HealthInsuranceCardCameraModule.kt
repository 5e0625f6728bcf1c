/*
 * Adds HealthInsuranceCardCameraViewModel to the ViewModel map under its class key, scoped per
 * fragment and built from an injected HealthCardRecognizer alone.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import healthcard.HealthCardRecognizer
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel

@Module
class HealthInsuranceCardCameraModule {

    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(HealthInsuranceCardCameraViewModel::class)
    fun provideHealthInsuranceCardCameraViewModel(healthInsuranceCardScanner: HealthCardRecognizer): ViewModel {
        // The view model receives no dispatcher provider and no result repository.
        return HealthInsuranceCardCameraViewModel(healthInsuranceCardScanner)
    }
}
