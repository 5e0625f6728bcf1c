/*
 * Paints the scanner layout's background with the configured color. It uses the container found by
 * ViewIds.ultimateContainer when the layout has one, and the root view otherwise.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.view.View
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ViewIds
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class BackgroundColorApplier(
    private val scannerLayout: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraViewBinding: DocumentScannerCameraBinding,
    private val activity: Activity
) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        // The entry must be a non-null Int; any other type makes the cast throw before any view is
        // touched.
        val color: Int = helper.configuration[params.key] as Int
        val root = scannerLayout.root
        // findViewById returns null when no view under the root has this id, which triggers the
        // fallback below.
        val ultimateContainer = root.findViewById<View>(ViewIds.ultimateContainer)

        // Falls back to the root view when the layout has no dedicated container
            ultimateContainer?.setBackgroundColor(color) ?: scannerLayout.root.setBackgroundColor(color)
    }
}
