// Stand-in for the scanner SDK's OCR composer selector (its OCR-PDF module is not in the tree): picks
// the OCR composer for PDF documents while the battery allows, otherwise the plain composers. See README "Stand-ins".
package io.gallero.sdk.process.compose

import app.pdf2.ComposerSelector
import app.pdf2.DocumentComposer
import app.pdf2.PageFileComposer
import app.pdf2.PdfDocumentComposer
import device.battery.BatteryStatus
import io.gallero.sdk.entity.Document
import ocr2.OcrDocumentProcessor

class P2ComposerFactory(
    private val batteryStatus: BatteryStatus,
    private val ocrComposer: OcrDocumentProcessor,
    private val simpleComposer: PdfDocumentComposer,
    private val jpegComposer: PageFileComposer
) : ComposerSelector {

    override fun composerForDocument(document: Document): DocumentComposer = when {
        document.size > 0L -> ComposerSelector.DummyComposer()
        document.name.endsWith(".jpg") -> jpegComposer
        batteryStatus.isDeviceOnCharger || batteryStatus.batteryLevel > LOW_BATTERY_LEVEL -> ocrComposer
        else -> simpleComposer
    }

    private companion object {
        const val LOW_BATTERY_LEVEL = 0.15f
    }
}
