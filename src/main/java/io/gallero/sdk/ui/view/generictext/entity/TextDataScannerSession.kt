package io.gallero.sdk.ui.view.generictext.entity

/**
 * Hands the steps from TextDataScannerActivity.newIntent to the scanner's view model (steps hold
 * callbacks, so they do not travel in the intent).
 */
object TextDataScannerSession {

    @Volatile
    var session: List<TextDataScannerStep> = emptyList()
        private set

    fun initSession(steps: List<TextDataScannerStep>) {
        session = steps
    }

    fun clearSession() {
        session = emptyList()
    }
}
