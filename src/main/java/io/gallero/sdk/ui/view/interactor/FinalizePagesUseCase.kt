/*
 * Moves each page from drafts into pages, in list order, then emits a single Unit; an empty list
 * emits Unit at once.
 */
package io.gallero.sdk.ui.view.interactor

import app.blobs.strategy.PageProcessor
import io.gallero.sdk.persistence.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class FinalizePagesUseCase(private val pageStorageProcessor: PageProcessor) {

    fun finalizePages(pages: List<Page>): Flow<Unit> {
        return flow {
            pages.forEach {
                pageStorageProcessor.moveDraftToPages(it)
            }
            emit(Unit)
        }.buffer(1)
    }
}
