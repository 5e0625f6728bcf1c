// Stand-in for the scanner SDK's native image processor (not in the tree): the image filters it offers. See README "Stand-ins".
package io.gallero.sdk.process

enum class ImageFilterType(val filterName: String) {
    NONE("none"),
    COLOR_ENHANCED("color_enhanced"),
    GRAYSCALE("grayscale"),
    BINARIZED("binarized"),
    COLOR_DOCUMENT("color_document"),
    BLACK_AND_WHITE("black_and_white")
}
