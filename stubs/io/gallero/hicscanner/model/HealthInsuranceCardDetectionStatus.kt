// Stand-in for the scanner SDK's native health-insurance-card engine (not in the tree). See README "Stand-ins".
package io.gallero.hicscanner.model

enum class HealthInsuranceCardDetectionStatus {
    SUCCESS,
    FAILED_DETECTION,
    INCOMPLETE_VALIDATION
}
