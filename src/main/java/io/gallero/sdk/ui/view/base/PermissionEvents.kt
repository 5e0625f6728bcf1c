/*
 * Navigation events for a permission screen: show the camera request, or open its settings.
 */
package io.gallero.sdk.ui.view.base

import io.gallero.sdk.ui.utils.Event

sealed class PermissionEvents : Event {
    object RequestCameraPermission : PermissionEvents()

    object ShowCameraPermissionSetting : PermissionEvents()
}
