/*
 * Hosts the license plate scanner screen and defines how callers start it and read its outcome.
 * newIntent copies the configuration into a Bundle under CUSTOM_CONFIGURATION, and
 * ResultContract.createIntent reuses it. ResultContract.parseResult turns the returned code and
 * intent into a Result, and extractResult calls it for callers not using the contract. onCreate
 * builds the Dagger graph and injects before handing over to the base activity's setup.
 */
package io.gallero.sdk.ui.view.licenseplate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.result.contract.ActivityResultContract

import io.gallero.sdk.GalleroSdkProvider
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.components.DaggerLicensePlateScannerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.licenseplate.configuration.LicensePlateScannerConfiguration
import io.gallero.sdk.ui.view.licenseplate.entity.LicensePlateScannerResult

class LicensePlateScannerActivity : BaseLicensePlateScannerActivity() {


    class ResultContract : ActivityResultContract<LicensePlateScannerConfiguration, LicensePlateScannerActivity.Result>() {
        override fun createIntent(context: Context, input: LicensePlateScannerConfiguration): Intent =
            newIntent(context, input)

        /**
         * Any other code, or a missing intent, gives a null result; codes 501 and 502 only set the
         * two flags.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result =
            Result(
                resultCode = resultCode,
                result = if (resultCode == Activity.RESULT_OK && intent != null) {
                    // Reached only on RESULT_OK with an intent; the !! throws if the rtuResult
                    // extra is absent, and the cast throws if it holds another Parcelable type.
                    intent.getParcelableExtra<Parcelable>("rtuResult")!! as LicensePlateScannerResult
                } else null,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {
        @JvmStatic
        fun forceClose(context: Context) {
            // Closing is passed to the base class, keyed by this activity's class.
            NFBaseActivity.forceCloseInternal(context, LicensePlateScannerActivity::class.java)
        }

        @JvmStatic
        fun newIntent(context: Context, scannerConfiguration: LicensePlateScannerConfiguration): Intent =
            Intent(context, LicensePlateScannerActivity::class.java).apply {
                val bundle = Bundle()

                // Each entry goes in with putSerializable, so every configuration value must be
                // Serializable.
                for ((k, v) in scannerConfiguration.licensePlateScannerConfiguration) {
                    bundle.putSerializable(k, v)
                }

                putExtra("CUSTOM_CONFIGURATION", bundle)
            }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result =
            ResultContract().parseResult(resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is built on the SDK component, and injection happens before
        // performOnCreate so injected fields are already set during base setup.
        DaggerLicensePlateScannerComponent.builder()
            .sDKUIComponent(
                DaggerSDKUIComponent.builder()
                    .sdkComponent(GalleroSdkProvider(application).sdkComponent).build()
            )
            .build()
            .inject(this)
        performOnCreate(savedInstanceState)
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    data class Result(
        override val resultCode: Int,
        override val result: LicensePlateScannerResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<LicensePlateScannerResult>
}
