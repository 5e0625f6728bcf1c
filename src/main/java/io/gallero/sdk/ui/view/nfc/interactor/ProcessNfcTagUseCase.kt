package io.gallero.sdk.ui.view.nfc.interactor

import android.nfc.Tag
import android.nfc.tech.IsoDep
import io.gallero.nfcscanner.passport.AlroLioData
import io.gallero.nfcscanner.passport.AlroLioLoadCallback
import io.gallero.nfcscanner.passport.AlroLioLoadErrorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import alrolio.AlroLioKey
import alrolio.AlroLioReader
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ProcessNfcTagUseCase(private val alroLioScanner: AlroLioReader) {

    /**
     * Emits exactly one AlroLioData or fails with NfcPassportException.
     */
    fun extract(tag: Tag, key: AlroLioKey): Flow<AlroLioData> = flow {
        val isoDep = IsoDep.get(tag)
        isoDep.connect()
        // Checked after connect so a passport read never starts on an unconnected tag.
        if (!isoDep.isConnected) {
            throw NfcPassportException(AlroLioLoadErrorType.IO_ERROR)
        }

        // suspendCoroutine turns the reader callback into one result; each path resumes only once,
        // since a second resume would throw.
        emit(
            suspendCoroutine<AlroLioData> { continuation ->
                alroLioScanner.readPassport(
                    isoDep,
                    key,
                    object : AlroLioLoadCallback {
                        override fun onError(nfcLoadErrorType: AlroLioLoadErrorType) {
                            continuation.resumeWithException(NfcPassportException(nfcLoadErrorType))
                        }

                        override fun onSuccess(data: AlroLioData) {
                            // Both groups are needed downstream, so a read lacking either one
                            // counts as a group-load failure.
                            if (data.dg1Data == null || data.dg2Data == null) {
                                continuation.resumeWithException(
                                    NfcPassportException(
                                        AlroLioLoadErrorType.LOAD_GROUPS_FAIL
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
