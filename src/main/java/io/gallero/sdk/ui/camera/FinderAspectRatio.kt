package io.gallero.sdk.ui.camera

import io.gallero.sdk.core.contourdetector.PageAspectRatio
import java.io.Serializable

/**
 * The width-to-height ratio of a camera finder.
 */
data class FinderAspectRatio(val width: Double, val height: Double) : Serializable

fun List<PageAspectRatio>.toFinderAspectRatios(): List<FinderAspectRatio> = map { FinderAspectRatio(it.width, it.height) }
