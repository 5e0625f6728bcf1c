// Stand-in for the scanner SDK's native licence-plate engine (not in the tree): its configuration. See README "Stand-ins".
package io.gallero.licenseplate

class NativeLicensePlateScannerConfig(
    val minimumNumberOfRequiredFramesWithEqualScanResult: Int,
    val maximumNumberOfAccumulatedFrames: Int,
    val scanStrategyId: Int,
    val shouldProvideCroppedImage: Boolean
)
