// Stand-in for the scanner SDK's native generic-document engine (not in the tree): the default display properties, keyed by normalized type name; the stand-in knows no types. See README "Stand-ins".
package io.gallero.genericdocument.entity

object ModelConstants {
    @JvmField
    val fieldProps: Map<String, FieldProperties> = emptyMap()

    @JvmField
    val docProps: Map<String, DocumentProperties> = emptyMap()
}
