// Stand-in for the scanner SDK's native contour detector (not in the tree): its detection outcome. See README "Stand-ins".
package io.gallero.sdk.core.contourdetector

enum class DetectionResult {
    OK,
    OK_BUT_BAD_ANGLES,
    OK_BUT_BAD_ASPECT_RATIO,
    OK_BUT_TOO_SMALL,
    OK_OFF_CENTER,
    ERROR_NOTHING_DETECTED,
    ERROR_TOO_DARK,
    ERROR_TOO_NOISY
}
