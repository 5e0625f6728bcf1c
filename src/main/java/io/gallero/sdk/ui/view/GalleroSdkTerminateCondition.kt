package io.gallero.sdk.ui.view

import io.gallero.sdk.GalleroSdkInitializer
import io.gallero.sdk.ui.view.base.TerminateCondition

/**
 * Closes a scanner screen that opens before the SDK has been initialized.
 */
class GalleroSdkTerminateCondition : TerminateCondition {
    override fun terminateOnCreate(): Boolean = !GalleroSdkInitializer.isInitialized
}
