package io.gallero.sdk.ui.view.barcode.batch.configuration

import java.io.Serializable

/**
 * The configuration of the batch barcode screen: each option is stored under its param's key.
 */
class BatchBarcodeScannerConfiguration {
    val barcodeCameraConfiguration: HashMap<String, Serializable> = hashMapOf()
}
