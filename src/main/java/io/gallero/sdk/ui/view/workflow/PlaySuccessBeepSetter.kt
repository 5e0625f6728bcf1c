/*
 * Stores a configured Boolean from the fragment's camera configuration in the fragment's
 * playSuccessBeep flag.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class PlaySuccessBeepSetter(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The value argument is not used.
        fragment.playSuccessBeep = fragment.cameraConfiguration[params.key] as Boolean
    }
}
