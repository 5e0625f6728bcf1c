/*
 * Declares the scanning contract: settings are either replaced whole or edited through a
 * ConfigBuilder lambda, and each frame scan returns a result or null, with an optional finder
 * rectangle narrowing the search.
 */
package app.barcode

import android.graphics.Rect
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import barcodeconfig.BarcodeScanSettings
import barcodeconfig.ConfigBuilder

/**
 * Barcode scanner working on NV21 camera frames.
 */
interface BarcodeScanner {
    fun updateConfig(mutatingFunc: ConfigBuilder.() -> Unit)

    fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
    ): BarcodeScanningResult?

    fun scanWithRect(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        finderRect: Rect?
    ): BarcodeScanningResult?

    fun setConfig(config: BarcodeScanSettings)
}
