/*
 * Builds the polygon-editing view model for a single page. The Page given to the constructor is
 * captured and passed straight into EditPolygonViewModel. The crop-and-rotate and
 * polygon-detection use cases are constructed here from the page image processor, contour detector
 * and page image provider.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import app.blobs.strategy.PageImageProvider
import function.PageImageProcessor

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.view.edit.EditPolygonViewModel
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase

/**
 * Provides the dependencies of [EditPolygonViewModel] for the given page
 * */
@Module
class EditPolygonModule(val page: Page) {

    /**
     * Unscoped, so each request builds a new CropAndRotateUseCase around the injected
     * PageImageProcessor.
     */
    @Provides
    fun provideCropAndRotateUseCase(pageProcessor: PageImageProcessor) = CropAndRotateUseCase(pageProcessor)

    /**
     * Also unscoped; pairs the contour detector with the page image provider so polygons can be
     * detected on the page's image.
     */
    @Provides
    fun provideDetectPolygonOnPageUseCase(contourDetector: ContourDetector, pageFileStorage: PageImageProvider) =
        DetectPolygonOnPageUseCase(contourDetector, pageFileStorage)

    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(EditPolygonViewModel::class)
    fun provideEditPolygonViewModel(
        cropAndRotateUseCase: CropAndRotateUseCase,
        detectPolygonOnPageUseCase: DetectPolygonOnPageUseCase,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel = EditPolygonViewModel(page, cropAndRotateUseCase, detectPolygonOnPageUseCase, dispatchersProvider)
}
