// Stand-in for the scanner SDK's native text-line engine (not in the tree). See README "Stand-ins".
package io.gallero.generictext

enum class NativeTextFilterStrategy(val nativeId: Int) {
    Document(0),
    LicensePlateClassic(1),
    LicensePlateML(2),
    LcdDotMatrixDisplay(3)
}
