// Stand-in for the scanner SDK's native payment-form engine (not in the tree): the outcome of a form detection. See README "Stand-ins".
package io.gallero.sdk.core.payformscanner.model

data class FormDetectionResult(val form: DetectedForm?)
