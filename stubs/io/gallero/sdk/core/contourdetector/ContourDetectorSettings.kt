// Stand-in for the scanner SDK's native contour detector (not in the tree): its settings. See README "Stand-ins".
package io.gallero.sdk.core.contourdetector

class ContourDetectorSettings private constructor(val type: ContourDetector.Type) {
    class Builder {
        private var type: ContourDetector.Type = ContourDetector.Type.ML_BASED

        fun useType(type: ContourDetector.Type): Builder {
            this.type = type
            return this
        }

        fun build() = ContourDetectorSettings(type)
    }
}
