package io.gallero.sdk.ui.view.mc.configuration

import java.io.Serializable

/**
 * Configuration of the screen: each value is stored under its [MedicalCertificateRecognizerConfigurationParams] key and handed to the
 * screen in its intent.
 */
class MedicalCertificateRecognizerConfiguration {

    val medicalCertificateRecognizerConfiguration: HashMap<String, Serializable> = hashMapOf()

    fun set(param: MedicalCertificateRecognizerConfigurationParams, value: Serializable) {
        medicalCertificateRecognizerConfiguration[param.key] = value
    }
}
