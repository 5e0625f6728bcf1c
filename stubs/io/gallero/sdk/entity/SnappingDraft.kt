// Stand-in for the scanner SDK's snapping draft (its persistence module is not in the tree): snapped pages waiting to become documents. See README "Stand-ins".
package io.gallero.sdk.entity

import io.gallero.sdk.persistence.Page

class SnappingDraft(val pages: List<Page>) {
    var documentName: String = ""
}
