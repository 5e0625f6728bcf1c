package io.gallero.sdk.ui.view.base

/**
 * Tells a screen whether to close as soon as it is created.
 */
interface TerminateCondition {
    fun terminateOnCreate(): Boolean
}
