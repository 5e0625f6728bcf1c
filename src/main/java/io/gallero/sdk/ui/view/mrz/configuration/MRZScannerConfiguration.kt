package io.gallero.sdk.ui.view.mrz.configuration

import java.io.Serializable

/**
 * Configuration of the screen: each value is stored under its [MRZScannerConfigurationParams] key and handed to the
 * screen in its intent.
 */
class MRZScannerConfiguration {

    val mrzCameraConfiguration: HashMap<String, Serializable> = hashMapOf()

    fun set(param: MRZScannerConfigurationParams, value: Serializable) {
        mrzCameraConfiguration[param.key] = value
    }
}
