package io.gallero.sdk.ui.view.genericdocument.list

import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.view.genericdocument.DocumentRecognitionStep
import kotlinx.coroutines.flow.g0_2

interface IGenericDocumentFieldListView {

    fun attachViewModel(viewModel: ViewModel)

    /**
     * The view reads these flows and forwards user actions through the four calls.
     */
    interface ViewModel {
        val documents: g0_2<List<GenericDocument>>
        val scanningStep: g0_2<DocumentRecognitionStep>
        val averageConfidence: g0_2<Double>
        val detailsOpened: g0_2<Boolean>
        fun clearClick()
        fun submitButtonClick()
        fun detailsClosed()
        fun detailsOpened()
    }
}
