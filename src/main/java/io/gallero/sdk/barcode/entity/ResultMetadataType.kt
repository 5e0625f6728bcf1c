/*
 * Names the kinds of result metadata; the only one defined is the UPC/EAN extension.
 */
package io.gallero.sdk.barcode.entity

enum class ResultMetadataType {
    UpcEanExtension
}
