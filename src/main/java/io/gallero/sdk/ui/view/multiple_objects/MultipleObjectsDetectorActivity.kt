package io.gallero.sdk.ui.view.multiple_objects

import android.content.Context
import android.content.Intent
import io.gallero.sdk.GalleroSdkProvider
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.BaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfiguration

/**
 * Keeps the inherited onCreate. Its role is to provide the SDK UI component that the fragment
 * reads in onAttach.
 */
class MultipleObjectsDetectorActivity : BaseMultipleObjectsDetectorActivity(), HasComponent<SDKUIComponent> {

    /**
     * Supplies a new GalleroSdkTerminateCondition for each activity instance.
     */
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * Built on the first getComponent call and reused for the activity's lifetime.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder().sdkComponent(GalleroSdkProvider(application).sdkComponent).build()
    }

    override fun getComponent(): SDKUIComponent = sdkUIComponent

    companion object {
        @JvmStatic
        fun newIntent(context: Context, configuration: MultipleObjectsDetectorConfiguration): Intent =
            Intent(context, MultipleObjectsDetectorActivity::class.java)
                .putExtra(CONFIGURATION_EXTRA, configuration.multipleObjectsDetectorConfiguration)

        @JvmStatic
        fun forceClose(context: Context) {
            // Delegates to the base class with this class, so only this screen type is targeted.
            BaseActivity.forceCloseInternal(context, MultipleObjectsDetectorActivity::class.java)
        }
    }
}
