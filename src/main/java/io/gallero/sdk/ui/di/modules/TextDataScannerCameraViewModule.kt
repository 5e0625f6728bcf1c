/*
 * Adds TextDataScannerCameraViewModel, built from a TextRecognizer supplied elsewhere in the
 * graph, to the class-keyed ViewModel map.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel
import app.generictext.TextRecognizer
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel

@Module
class TextDataScannerCameraViewModule {

    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(TextDataScannerCameraViewModel::class)
    fun provideTextDataScannerViewModel(genericTextRecognizer: TextRecognizer): ViewModel =
        TextDataScannerCameraViewModel(genericTextRecognizer)
}
