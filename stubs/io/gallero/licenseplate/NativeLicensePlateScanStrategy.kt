// Stand-in for the scanner SDK's native licence-plate engine (not in the tree). See README "Stand-ins".
package io.gallero.licenseplate

enum class NativeLicensePlateScanStrategy(val nativeId: Int) {
    LicensePlateClassic(1),
    LicensePlateML(2)
}
