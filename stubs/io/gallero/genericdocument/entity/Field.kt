// Stand-in for the scanner SDK's native generic-document engine (not in the tree): a recognised field. See README "Stand-ins".
package io.gallero.genericdocument.entity

import android.graphics.Bitmap

data class Field(
    val type: Type,
    val value: Value?,
    val validationStatus: ValidationStatus,
    val image: Bitmap?
) {
    data class Type(val name: String, val normalizedName: String, val commonType: CommonFieldType?)

    data class Value(val text: String, val confidence: Float)
}
