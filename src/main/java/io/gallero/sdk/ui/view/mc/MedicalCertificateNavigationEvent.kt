/*
 * Defines the navigation event this camera screen emits after a successful recognition, carrying
 * the repository's wrapper of the stored result.
 */
package io.gallero.sdk.ui.view.mc

import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.Event

/**
 * @exclude
 */
sealed class MedicalCertificateNavigationEvent : Event {

    internal data class MedicalCertificateScanned(
        val rtuResult: ResultWrapper<MedicalCertificateRecognizerResult>
    ) : MedicalCertificateNavigationEvent()
}
