// Stand-in for the scanner SDK's native generic-document engine (not in the tree): how a field type is shown. See README "Stand-ins".
package io.gallero.genericdocument.entity

import java.io.Serializable

data class FieldProperties(val defaultDisplayText: String, val defaultDisplayState: DisplayState) : Serializable {
    enum class DisplayState { AlwaysVisible, VisibleIfNotEmpty, Hidden }
}
