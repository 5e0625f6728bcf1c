/*
 * Sets the content descriptions of the scanner camera's cancel, flash, multi-page, auto-snapping
 * and shutter controls and of the page counter from an accessibility configuration entry. Calling
 * the instance as a function runs that update once, and the argument passed in is not read.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity

import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding

import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

/**
 * apply accessibility config
 */
internal class AccessibilityApplier(private val binding: ScannerLayoutBinding,
                                   private val params: DocumentScannerConfigurationParams,
                                   private val helper: DocumentScannerConfigurationHelper,
                                   private val model: DocumentScannerCameraViewModel,
                                   private val pageCounter: DocumentScannerCameraBinding,
                                   private val activity: Activity
)   : (Any) -> Unit {

    /**
     * Requires the configuration map to hold a DocumentScannerAccessibilityConfiguration under
     * params.key. A missing entry or a value of another type makes the cast throw before any view
     * changes. Each label and hint pair is merged into one description by
     * prepareAccessibilityDescription.
     */
    private val applyAccessibility: Any.() -> Unit = {
        val conf = helper.configuration[params.key] as DocumentScannerAccessibilityConfiguration
        binding.cancelBtn.contentDescription = helper.prepareAccessibilityDescription(conf.cancelButtonAccessibilityLabel, conf.cancelButtonAccessibilityHint)
        val pageDesc = helper.prepareAccessibilityDescription(conf.pageCounterButtonAccessibilityLabel, conf.pageCounterAccessibilityHint)
        pageCounter.view.pageTextContentDescription = pageDesc
        binding.flashBtn.contentDescription = helper.prepareAccessibilityDescription(conf.flashButtonAccessibilityLabel, conf.flashButtonAccessibilityHint)
        binding.multiPageText.contentDescription = helper.prepareAccessibilityDescription(conf.multiPageButtonAccessibilityLabel, conf.multiPageButtonAccessibilityHint)
        binding.automaticText.contentDescription = helper.prepareAccessibilityDescription(conf.autoSnappingButtonAccessibilityLabel, conf.autoSnappingButtonAccessibilityHint)
        binding.shutterBtn.contentDescription = helper.prepareAccessibilityDescription(conf.shutterButtonAccessibilityLabel, conf.shutterButtonAccessibilityHint)
    }


    /**
     * Forwards to applyAccessibility, so the applier can be passed wherever an (Any) -> Unit
     * callback is expected.
     */
    override fun invoke(p1: Any) {
        applyAccessibility.invoke(p1)
    }
}
