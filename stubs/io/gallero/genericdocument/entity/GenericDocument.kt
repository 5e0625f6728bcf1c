// Stand-in for the scanner SDK's native generic-document engine (not in the tree): a recognised document with its fields and sub-documents. See README "Stand-ins".
package io.gallero.genericdocument.entity

data class GenericDocument(
    val type: Type,
    val fields: List<Field>,
    val children: List<GenericDocument>,
    val confidence: Double = 0.0,
    val confidenceWeight: Double = 1.0
) {
    data class Type(val name: String, val normalizedName: String)
}
