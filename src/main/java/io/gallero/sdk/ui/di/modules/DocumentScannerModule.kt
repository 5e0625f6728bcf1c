/*
 * Puts the document scanner camera view model into the ViewModel map, keyed by its class. It hands
 * the view model a contour detector, four page use cases and the dispatcher provider. The use
 * cases cover saving the taken picture, filtering, removing a draft and finalizing. None of these
 * dependencies is constructed here; each is resolved from the rest of the graph.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase

@Module
class DocumentScannerModule {

    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(DocumentScannerCameraViewModel::class)
    fun provideDocumentScannerCameraViewModel(
        contourDetector: ContourDetector,
        saveTakenPictureUseCase: SaveTakenPictureUseCase,
        filterDocumentPageUseCase: FilterDocumentPageUseCase,
        removeDraftPageUseCase: RemoveDraftPageUseCase,
        finalizePagesUseCase: FinalizePagesUseCase,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel =
        DocumentScannerCameraViewModel(
            contourDetector,
            saveTakenPictureUseCase,
            filterDocumentPageUseCase,
            removeDraftPageUseCase,
            finalizePagesUseCase,
            dispatchersProvider
        )
}
