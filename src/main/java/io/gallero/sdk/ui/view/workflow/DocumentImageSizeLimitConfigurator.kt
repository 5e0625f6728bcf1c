/*
 * Forwards the PageProcessor.Configuration.Size stored under the params key to the fragment's view
 * model, not to a view, as the document image size limit; the entry must exist with that type.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import app.blobs.strategy.PageProcessor

internal class DocumentImageSizeLimitConfigurator(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Unit) -> Unit {

    override operator fun invoke(p1: Unit) {
        fragment.workflowCameraViewModel.setDocumentImageSizeLimit(
            fragment.cameraConfiguration[params.key] as PageProcessor.Configuration.Size
        )
    }
}
