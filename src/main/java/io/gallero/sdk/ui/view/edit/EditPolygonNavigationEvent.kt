/*
 * Navigation events specific to polygon editing; Save carries the edited page.
 */
package io.gallero.sdk.ui.view.edit

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.utils.Event

sealed class EditPolygonNavigationEvent : Event {

    data class Save(val page: Page) : EditPolygonNavigationEvent()
}
