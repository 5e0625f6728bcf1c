// Stand-in for the scanner SDK's native generic-document engine (not in the tree): how a document type is named. See README "Stand-ins".
package io.gallero.genericdocument.entity

import java.io.Serializable

data class DocumentProperties(val defaultDisplayText: String) : Serializable
