package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import dn.CameraBinding
import dn.ScannerBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

internal class CancelButtonTextBinding(
    private val scannerBinding: ScannerBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: CameraBinding,
    private val activity: Activity,
): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The argument is ignored. Throws if the entry is missing or not a String, for example an
        // Int.
        scannerBinding.cancelBtn.text = helper.configuration[params.key] as String
    }
}
