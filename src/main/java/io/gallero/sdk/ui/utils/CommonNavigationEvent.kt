/*
 * Navigation events shared across screens: cancellation and an invalid license.
 */
package io.gallero.sdk.ui.utils

sealed class CommonNavigationEvent: Event {
    object Cancel : CommonNavigationEvent()
    object InvalidLicense : CommonNavigationEvent()
}
