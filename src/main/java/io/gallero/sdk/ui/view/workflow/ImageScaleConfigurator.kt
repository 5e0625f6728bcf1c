/*
 * Passes the Float held under the params key to the fragment's view model as the image scale; a
 * missing or non-Float entry throws.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class ImageScaleConfigurator(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Unit) -> Unit {

    override operator fun invoke(p1: Unit) {
        fragment.workflowCameraViewModel.setImageScale(fragment.cameraConfiguration[params.key] as Float)
    }
}
