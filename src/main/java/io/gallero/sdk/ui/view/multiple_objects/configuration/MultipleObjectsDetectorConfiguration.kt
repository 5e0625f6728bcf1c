package io.gallero.sdk.ui.view.multiple_objects.configuration

import java.io.Serializable

/**
 * Configuration of the multiple-objects detector screen: the values, keyed by
 * [MultipleObjectsDetectorConfigurationParams], that the screen reads from its arguments.
 */
class MultipleObjectsDetectorConfiguration {

    /** Aspect ratio range (width / height) a detected object must fall into. */
    data class AspectRatioRange(val minimumAspectRatio: Double, val maximumAspectRatio: Double) : Serializable

    val multipleObjectsDetectorConfiguration: HashMap<String, Serializable> = hashMapOf()

    fun set(param: MultipleObjectsDetectorConfigurationParams, value: Serializable) {
        multipleObjectsDetectorConfiguration[param.key] = value
    }
}
