/*
 * Reads a passport chip from an NFC tag. It opens an IsoDep connection, then bridges the reader's
 * callback into a coroutine, so the flow either emits the loaded data once or fails with
 * NfcPassportException. A successful read that lacks the dg1 or dg2 data is turned into a
 * LOAD_GROUPS_FAIL error rather than being emitted.
 */
package io.gallero.sdk.ui.view.nfc.interactor

import android.nfc.Tag
import android.nfc.tech.IsoDep
import io.gallero.nfcscanner.passport.NfcPassportData
import io.gallero.nfcscanner.passport.NfcPassportLoadCallback
import io.gallero.nfcscanner.passport.NfcPassportLoadErrorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import nfcpassport.NfcPassportKey
import nfcpassport.NfcPassportReader
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ProcessNfcTagUseCase(private val nfcPassportScanner: NfcPassportReader) {

    /**
     * Emits exactly one NfcPassportData or fails with NfcPassportException.
     */
    fun extract(tag: Tag, key: NfcPassportKey): Flow<NfcPassportData> = flow {
        val isoDep = IsoDep.get(tag)
        isoDep.connect()
        // If connect returns without a live link, the flow fails with IO_ERROR before any read is
        // attempted.
        if (!isoDep.isConnected) {
            throw NfcPassportException(NfcPassportLoadErrorType.IO_ERROR)
        }

        // The collector stays suspended until one of the callbacks resumes the continuation, with
        // either data or an exception.
        emit(
            suspendCoroutine<NfcPassportData> { continuation ->
                nfcPassportScanner.readPassport(
                    isoDep,
                    key,
                    object : NfcPassportLoadCallback {
                        override fun onError(nfcLoadErrorType: NfcPassportLoadErrorType) {
                            continuation.resumeWithException(NfcPassportException(nfcLoadErrorType))
                        }

                        override fun onSuccess(data: NfcPassportData) {
                            // Collectors therefore only ever receive data in which both groups are
                            // set.
                            if (data.dg1Data == null || data.dg2Data == null) {
                                continuation.resumeWithException(
                                    NfcPassportException(
                                        NfcPassportLoadErrorType.LOAD_GROUPS_FAIL
                                    )
                                )
                            } else {
                                continuation.resume(data)
                            }
                        }
                    }
                )
            }
        )
    }.buffer(1)
}
