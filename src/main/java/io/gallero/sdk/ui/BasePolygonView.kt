package io.gallero.sdk.ui

/**
 * Marks the view that draws detected polygons over a camera preview.
 */
interface BasePolygonView
