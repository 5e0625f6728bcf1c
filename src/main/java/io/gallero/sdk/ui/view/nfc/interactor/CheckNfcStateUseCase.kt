/*
 * Reports the device's NFC availability as a single-value flow: NO_HARDWARE without a default
 * adapter, DISABLED when it is off, otherwise READY.
 */
package io.gallero.sdk.ui.view.nfc.interactor

import android.content.Context
import android.nfc.NfcAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class CheckNfcStateUseCase(private val context: Context) {

    fun checkNfcState(): Flow<NfcState> = flow {
        val cardReader = NfcAdapter.getDefaultAdapter(context)
        val nfcState = when {
            // The null check comes first so isEnabled is never called on a missing adapter.
            cardReader == null -> NfcState.NO_HARDWARE
            !cardReader.isEnabled -> NfcState.DISABLED
            else -> NfcState.READY
        }
        emit(nfcState)
    }.buffer(1)
}
