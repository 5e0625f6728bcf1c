/*
 * Injects its dependencies from a component built on the host's SDKUIComponent before the base
 * fragment attaches. newInstance nests the configuration map in its arguments as a Bundle.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.content.Context
import android.os.Bundle
import io.gallero.sdk.ui.di.components.DaggerMultipleObjectsDetectorComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import java.io.Serializable

/**
 * The multiple-objects detector screen; its host must be a BaseMultipleObjectsDetectorActivity
 * that provides the SDK UI component.
 */
class MultipleObjectsDetectorFragment : BaseMultipleObjectsDetectorFragment() {

    /**
     * Injection runs before super.onAttach, so injected fields are ready for the base class's
     * attach work. The host must provide an SDKUIComponent.
     */
    override fun onAttach(context: Context) {
        DaggerMultipleObjectsDetectorComponent.builder()
            .sDKUIComponent(getSDKUIComponent(SDKUIComponent::class.java))
            .build()
            .inject(this)
        super.onAttach(context)
    }

    companion object {
        @JvmStatic
        fun newInstance(configuration: Map<String, Serializable>): MultipleObjectsDetectorFragment =
            MultipleObjectsDetectorFragment().apply {
                // Each entry is put into a nested Bundle under CUSTOM_CONFIGURATION. An empty map
                // gives an empty nested Bundle, not a missing one.
                arguments = Bundle().apply {
                    putBundle("CUSTOM_CONFIGURATION", Bundle().apply {
                        configuration.forEach { (key, value) -> putSerializable(key, value) }
                    })
                }
            }
    }
}
