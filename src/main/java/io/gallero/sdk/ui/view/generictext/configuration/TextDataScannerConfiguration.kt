package io.gallero.sdk.ui.view.generictext.configuration

import java.io.Serializable

/**
 * Configuration of the screen: each value is stored under its [TextDataScannerConfigurationParams] key and handed to the
 * screen in its intent.
 */
class TextDataScannerConfiguration {

    val dataScannerConfiguration: HashMap<String, Serializable> = hashMapOf()

    fun set(param: TextDataScannerConfigurationParams, value: Serializable) {
        dataScannerConfiguration[param.key] = value
    }
}
