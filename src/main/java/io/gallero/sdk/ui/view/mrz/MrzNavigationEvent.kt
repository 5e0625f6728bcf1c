/*
 * Navigation event carrying an MRZ result that the camera view model accepted.
 */
package io.gallero.sdk.ui.view.mrz

import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.ui.utils.Event

sealed class MrzNavigationEvent : Event {
    data class MrzScanned(val mrzRecognitionResult: MRZRecognitionResult) : MrzNavigationEvent()
}
