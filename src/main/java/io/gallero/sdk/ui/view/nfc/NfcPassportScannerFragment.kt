/*
 * Builds the NFC passport scanning fragment, applies the caller's configuration to it and wires
 * its dependencies. newInstance nests the configuration map in the arguments bundle. onCreate
 * reads that bundle back, keeps only recognised parameters and hands them to configHelper, then
 * builds a component that injects the fragment before the base onCreate runs.
 */
package io.gallero.sdk.ui.view.nfc

import android.os.Bundle
import io.gallero.sdk.ui.di.components.DaggerNfcPassportComponent
import io.gallero.sdk.ui.di.components.NfcPassportComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.modules.MrzModule
import io.gallero.sdk.ui.di.modules.NfcPassportModule
import io.gallero.sdk.ui.view.mrz.MrzScanningSession
import io.gallero.sdk.ui.view.nfc.configuration.NfcPassportConfigurationParams
import java.io.Serializable

class NfcPassportScannerFragment : BaseNfcPassportFragment() {

    private lateinit var nfcPassportComponent: NfcPassportComponent

    private fun setConfiguration() {
        val customConfigs = arguments?.getBundle("CUSTOM_CONFIGURATION")
        if (customConfigs != null) {
            val customConfigurationMap = mutableMapOf<String, Serializable>()
            // Only keys that match a NfcPassportConfigurationParams entry are copied, so a bundle
            // holding one known and one unknown key yields a one-entry map.
            NfcPassportConfigurationParams.values().filter { param ->
                customConfigs.containsKey(param.key)
            }.forEach { param ->
                customConfigurationMap[param.key] = customConfigs.getSerializable(param.key)!!
            }
            configHelper.setConfiguration(customConfigurationMap)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Configuration is applied first because the NfcPassportModule built below takes its
        // photo-save callback class from configHelper.
        setConfiguration()
        nfcPassportComponent = DaggerNfcPassportComponent.builder()
            .sDKUIComponent(getSDKUIComponent(SDKUIComponent::class.java))
            .mrzModule(MrzModule(MrzScanningSession()))
            .nfcPassportModule(NfcPassportModule(configHelper.getPassportPhotoSaveCallbackClass()))
            .build()
        nfcPassportComponent.inject(this)
        // Injection runs before the base onCreate so that injected members are already set when it
        // executes.
        super.onCreate(savedInstanceState)
    }

    companion object {

        internal fun newInstance(configuration: Map<String, Serializable>): NfcPassportScannerFragment {
            val args = Bundle().apply {
                val configs = Bundle().apply {
                    configuration.forEach {
                        putSerializable(it.key, it.value)
                    }
                }
                putBundle("CUSTOM_CONFIGURATION", configs)
            }
            return NfcPassportScannerFragment().apply {
                arguments = args
            }
        }
    }
}
