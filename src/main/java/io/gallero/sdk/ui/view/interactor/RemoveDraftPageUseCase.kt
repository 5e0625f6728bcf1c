package io.gallero.sdk.ui.view.interactor

import cleanup.PageCleaner
import io.gallero.sdk.persistence.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each call returns a cold flow, so nothing is cleaned until it is collected.
 */
class RemoveDraftPageUseCase(private val cleaner: PageCleaner) {

    fun removeDraftPage(page: Page): Flow<Unit> = flow {
        cleaner.cleanDraftPage(page)
        emit(Unit)
    }

    /**
     * Pages are cleaned one by one in list order. An exception stops the rest and nothing is
     * emitted. An empty list emits Unit at once.
     */
    fun removeDraftPages(pages: List<Page>): Flow<Unit> = flow {
        pages.forEach { cleaner.cleanDraftPage(it) }
        emit(Unit)
    }
}
