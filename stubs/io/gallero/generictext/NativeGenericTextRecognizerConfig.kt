// Stand-in for the scanner SDK's native text-line engine (not in the tree): its configuration. See README "Stand-ins".
package io.gallero.generictext

class NativeGenericTextRecognizerConfig(
    val minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int,
    val maximumNumberOfAccumulatedFrames: Int,
    val ocrResolutionLimit: Int,
    val matchSubstringForPattern: Boolean,
    val allowedSymbols: String,
    val languages: String,
    val pattern: String?,
    val textFilterStrategyId: Int,
    val validationCallback: NativeGenericTextValidationCallback?,
    val cleanerCallback: NativeGenericTextCleanerCallback?
)
