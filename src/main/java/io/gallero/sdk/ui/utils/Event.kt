package io.gallero.sdk.ui.utils

/**
 * A navigation event a screen's view model sends to its view.
 */
interface Event
