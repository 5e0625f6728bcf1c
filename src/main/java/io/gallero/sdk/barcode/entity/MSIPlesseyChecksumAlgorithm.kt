package io.gallero.sdk.barcode.entity

/**
 * Checksum algorithms of MSI Plessey codes; the values are bit flags.
 */
enum class MSIPlesseyChecksumAlgorithm(val value: Int) {
    Mod10(1),
    Mod11IBM(1 shl 1),
    Mod11NCR(1 shl 2),
    Mod1010(1 shl 3),
    Mod1110IBM(1 shl 4),
    Mod1110NCR(1 shl 5)
}
