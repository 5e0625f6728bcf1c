package io.gallero.sdk.ui.view.licenseplate.configuration

import java.io.Serializable

/**
 * Configuration of the screen: each value is stored under its [LicensePlateScannerConfigurationParams] key and handed to the
 * screen in its intent.
 */
class LicensePlateScannerConfiguration {

    val licensePlateScannerConfiguration: HashMap<String, Serializable> = hashMapOf()

    fun set(param: LicensePlateScannerConfigurationParams, value: Serializable) {
        licensePlateScannerConfiguration[param.key] = value
    }
}
