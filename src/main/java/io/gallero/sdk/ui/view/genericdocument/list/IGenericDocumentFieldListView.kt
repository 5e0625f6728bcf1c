/*
 * Contract between the field list view and its view model. The view is handed a view model,
 * observes its four read-only state flows, and reports clear, submit and details open or close
 * actions back to it.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionStep
import kotlinx.coroutines.flow.StateFlow

interface IGenericDocumentFieldListView {

    fun attachViewModel(viewModel: ViewModel)

    interface ViewModel {
        val documents: StateFlow<List<GenericDocument>>
        val scanningStep: StateFlow<DocumentRecognitionStep>
        val averageConfidence: StateFlow<Double>
        val detailsOpened: StateFlow<Boolean>
        fun clearClick()
        fun submitButtonClick()
        fun detailsClosed()
        fun detailsOpened()
    }
}
