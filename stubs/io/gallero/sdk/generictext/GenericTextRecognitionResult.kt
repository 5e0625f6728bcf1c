// Stand-in for the scanner SDK's text-line result types (its recognizer module is not in the tree). See README "Stand-ins".
package io.gallero.sdk.generictext

data class GenericTextRecognitionResult(
    val rawString: String,
    val confidenceValue: Float,
    val listOfWords: List<GenericTextWordBox>,
    val validationSuccessful: Boolean
) {
    val wordBoxes: List<GenericTextWordBox>
        get() = listOfWords
}
