/*
 * Contract between the NFC passport view and its view model: the view takes a model that exposes
 * the passport key, scan state and current step as StateFlows, plus back and retry actions.
 */
package io.gallero.sdk.ui.view.nfc

import io.gallero.sdk.ui.view.nfc.interactor.NfcState
import kotlinx.coroutines.flow.StateFlow
import nfcpassport.NfcPassportKey

interface INfcPassportView {
    fun attachViewModel(viewModel: ViewModel)

    interface ViewModel {
        fun backPressed(): Boolean
        val nfcKey: StateFlow<NfcPassportKey?>
        val nfcState: StateFlow<NfcState>
        val step: StateFlow<NfcScanStep>
        fun retryClicked()
    }

    enum class NfcScanStep {
        MRZ,
        NFC_READY,
        LOADING_DATA,
        AUTH_ERROR,
        ERROR
    }
}
