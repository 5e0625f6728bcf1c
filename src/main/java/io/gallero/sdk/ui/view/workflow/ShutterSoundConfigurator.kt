/*
 * Passes the Boolean under the params key to the fragment's view model to turn the shutter sound
 * on or off, throwing if the entry is missing.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class ShutterSoundConfigurator(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Unit) -> Unit {

    override operator fun invoke(p1: Unit) {
        fragment.workflowCameraViewModel.setShutterSoundEnabled(fragment.cameraConfiguration[params.key] as Boolean)
    }
}
