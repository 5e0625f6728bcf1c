package io.gallero.sdk.ui.view.nfc.configuration

import java.io.Serializable

/**
 * Configuration of the screen: each value is stored under its [NfcPassportConfigurationParams] key and handed to the
 * screen in its intent.
 */
class NfcPassportConfiguration {

    val nfcPassportConfiguration: HashMap<String, Serializable> = hashMapOf()

    fun set(param: NfcPassportConfigurationParams, value: Serializable) {
        nfcPassportConfiguration[param.key] = value
    }
}
