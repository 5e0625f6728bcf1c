// Stand-in for the scanner SDK's native contour detector (not in the tree): a required page aspect ratio. See README "Stand-ins".
package io.gallero.sdk.core.contourdetector

import java.io.Serializable

data class PageAspectRatio(val width: Double, val height: Double) : Serializable
