package io.gallero.sdk.ui.view.interactor

import cleanup.PageCleaner
import io.gallero.sdk.persistence.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RemovePageUseCase(private val cleaner: PageCleaner) {

    /**
     * Cleans the page only when collected, then emits Unit once cleanPage returns.
     */
    fun removePage(page: Page): Flow<Unit> = flow {
        cleaner.cleanPage(page)
        emit(Unit)
    }
}
