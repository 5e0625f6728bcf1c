/*
 * Launches the polygon editing screen and parses its result. newIntent packs every
 * CroppingConfiguration entry into a bundle under CUSTOM_CONFIGURATION. onCreate reads that bundle
 * to find the page, builds the edit-polygon component around it and injects this activity before
 * handing over to the base class setup. ResultContract turns the finished activity's result code
 * and rtuResult extra back into a Result.
 */
package io.gallero.sdk.ui.view.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract

import io.gallero.sdk.GalleroSdkProvider
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerEditPolygonComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.EditPolygonComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.modules.EditPolygonModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfiguration
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfigurationParams

class CroppingActivity : BaseCroppingActivity(), HasComponent<SDKUIComponent> {

    private lateinit var editPolygonComponent: EditPolygonComponent

    /**
     * Built on first use from the SDK component, and reused both by getComponent and as the parent
     * of the edit-polygon component.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSdkProvider(application).sdkComponent)
            .build()
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun getComponent(): SDKUIComponent = sdkUIComponent

    companion object : NFBaseActivity.RtuCompanion<Result> {

        @JvmStatic
        fun newIntent(
            context: Context,
            croppingConfiguration: CroppingConfiguration
        ): Intent {
            return Intent(context, CroppingActivity::class.java).apply {

                // Each value is stored with putSerializable under its own key, the same keys that
                // BaseCroppingActivity looks up from CroppingConfigurationParams.
                val myBundleActivity = Bundle().apply {
                    croppingConfiguration.editPolygonConfiguration.forEach {
                        putSerializable(it.key, it.value)
                    }
                }

                putExtra("CUSTOM_CONFIGURATION", myBundleActivity)
            }
        }

        @JvmStatic
        fun forceClose(context: Context) {
            NFBaseActivity.forceCloseInternal(context, CroppingActivity::class.java)
        }

        /**
         * Delegates to a new ResultContract so both result paths share the same parsing.
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            return ResultContract().parseResult(resultCode, data)
        }
    }

    /**
     * resultCode keeps the raw code, so callers can tell a cancellation apart from the flagged
     * failure cases.
     */
    data class Result(
        override val resultCode: Int,
        override val result: Page?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
    ) : GalleroActivityResult<Page?>

    class ResultContract : ActivityResultContract<CroppingConfiguration, Result>() {
        override fun createIntent(
            context: Context,
            input: CroppingConfiguration
        ): Intent {
            return newIntent(context, input)
        }

        /**
         * The page is read only when the code is RESULT_OK and an intent is present, and in that
         * case a missing rtuResult extra throws. For example, code 501 gives result null,
         * isLicenseInvalid true and sdkIsNotInitialized false, while code 502 sets only
         * sdkIsNotInitialized.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            val value =
                if (resultCode == RESULT_OK && intent != null) {
                    intent.getParcelableExtra<Parcelable>("rtuResult")!! as Page
                } else {
                    null
                }
            return Result(
                resultCode,
                result = value,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // If the bundle is absent or holds no page under the PAGE key, the component is not built
        // and performOnCreate is not called.
        val customConfigurations = intent.getBundleExtra("CUSTOM_CONFIGURATION")
        (customConfigurations?.getParcelable<Parcelable>(CroppingConfigurationParams.PAGE.key) as Page?)?.let {
            editPolygonComponent = DaggerEditPolygonComponent.builder()
                .editPolygonModule(EditPolygonModule(it))
                .sDKUIComponent(sdkUIComponent)
                .build()

            // BaseCroppingActivity.create reads the injected factory and valdeTo, so injection
            // has to come before performOnCreate.
            editPolygonComponent.inject(this)
            performOnCreate(savedInstanceState)
        }

    }

}
