/*
 * Registers BusinessCardsScannerViewModel in the ViewModel map under its class key. It is built
 * per fragment from a MultipleObjectsDetector and a DetectSaveMultipleObjectsUseCase resolved from
 * the rest of the graph.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase
import io.gallero.sdk.ui.view.multiple_objects.BusinessCardsScannerViewModel

@Module
class BusinessCardsScannerViewModule {

    /**
     * Unlike most view models in these modules, this one is passed no IDispatchersProvider.
     */
    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(BusinessCardsScannerViewModel::class)
    fun provideBusinessCardsScannerViewModel(
        multipleObjectsDetector: MultipleObjectsDetector,
        detectSaveMultipleObjectsUseCase: DetectSaveMultipleObjectsUseCase
    ): ViewModel = BusinessCardsScannerViewModel(multipleObjectsDetector, detectSaveMultipleObjectsUseCase)
}
