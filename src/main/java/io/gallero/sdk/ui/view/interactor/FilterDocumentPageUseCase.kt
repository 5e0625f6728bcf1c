package io.gallero.sdk.ui.view.interactor

import function.PageImageProcessor
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.ImageFilterType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class FilterDocumentPageUseCase(private val pageProcessor: PageImageProcessor) {

    /**
     * Apply selected filter on page
     * @param imageFilterType filter type
     * @return flow emitting the filtered page
     */
    fun applyFilter(page: Page, imageFilterType: ImageFilterType): Flow<Page> {
        // The filter runs only on collection. buffer(1) lets the single result be produced without
        // waiting for the collector.
        return flow {
            val filteredPage = pageProcessor.applyFilter(page, imageFilterType)
            emit(filteredPage)
        }.buffer(1)
    }
}
