// Stand-in for the scanner SDK's native payment-form engine (not in the tree): recognised form fields. See README "Stand-ins".
package io.gallero.sdk.core.payformscanner.model

data class PayFormRecognitionResult(
    val recognitionSuccessful: Boolean,
    val payformFields: List<PayFormField>
) {
    data class PayFormField(val type: String, val value: String)
}
