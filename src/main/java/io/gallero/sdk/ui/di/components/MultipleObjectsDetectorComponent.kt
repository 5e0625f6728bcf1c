/*
 * @PerFragment graph that fills the injected members of a MultipleObjectsDetectorFragment
 * instance.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.view.multiple_objects.MultipleObjectsDetectorFragment

@PerFragment
interface MultipleObjectsDetectorComponent {
    fun inject(fragment: MultipleObjectsDetectorFragment)
}
