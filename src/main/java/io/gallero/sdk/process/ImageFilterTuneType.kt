/*
 * Tunable image adjustments, each allowed the range -1 to 1.
 */
package io.gallero.sdk.process

enum class ImageFilterTuneType(val minValue: Float, val maxValue: Float) {
    BRIGHTNESS(-1f, 1f),
    CONTRAST(-1f, 1f),
    SATURATION(-1f, 1f),
    SHARPNESS(-1f, 1f)
}
