/*
 * Hosts the health insurance card scanner screen and defines how callers launch it and read its
 * outcome. On creation it builds an SDK UI component from the application's SDK component, injects
 * itself through a camera component and then hands over to performOnCreate. Callers build the
 * launch Intent with newIntent, which packs the configuration map into a Bundle. They read the
 * outcome through ResultContract or extractResult, which share one parsing path into the Result
 * data class.
 */
package io.gallero.sdk.ui.view.hic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sdk.GalleroSdkProvider
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerHealthInsuranceCardCameraComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfiguration

class HealthInsuranceCardScannerActivity : BaseHealthInsuranceCardScannerActivity(), HasComponent<SDKUIComponent> {

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * Built once, on first access, from the application-wide SDK component, so every later
     * getComponent call returns the same instance.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder().sdkComponent(GalleroSdkProvider(application).sdkComponent).build()
    }

    override fun getComponent(): SDKUIComponent = sdkUIComponent

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection runs before performOnCreate, so anything that setup reads from injected
        // members is already set.
        DaggerHealthInsuranceCardCameraComponent.builder()
            .sDKUIComponent(getComponent())
            .build()
            .inject(this)

        performOnCreate(savedInstanceState)
    }

    data class Result(
        override val resultCode: Int,
        override val result: HealthInsuranceCardRecognitionResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<HealthInsuranceCardRecognitionResult>

    class ResultContract : ActivityResultContract<HealthInsuranceCardScannerConfiguration, Result>() {

        override fun createIntent(context: Context, input: HealthInsuranceCardScannerConfiguration): Intent {
            return newIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            val result = when {
                // Only RESULT_OK (-1) with a non-null intent reads a recognition result. In that
                // case the "rtuResult" extra must be present, or the !! throws
                // NullPointerException.
                resultCode == Activity.RESULT_OK && intent != null -> {
                    intent.getParcelableExtra<HealthInsuranceCardRecognitionResult>("rtuResult")!!
                }
                else -> {
                    null
                }
            }
            // Codes map to flags by equality: 501 sets isLicenseInvalid and 502 sets
            // sdkIsNotInitialized. For example, code 501 gives a null result, isLicenseInvalid
            // true and sdkIsNotInitialized false.
            return Result(
                resultCode,
                result,
                resultCode == 501,
                resultCode == 502
            )
        }
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {

        /**
         * Creates an intent for HealthInsuranceCardScannerActivity with the given configuration.
         */
        @JvmStatic
        fun newIntent(context: Context, scannerConfiguration: HealthInsuranceCardScannerConfiguration): Intent {
            val intent = Intent(context, HealthInsuranceCardScannerActivity::class.java)
            val extras = Bundle()
            // Each configuration entry is stored as a Serializable under its own key, and the
            // whole Bundle goes into the intent under CUSTOM_CONFIGURATION.
            scannerConfiguration.hicCameraConfiguration.entries.forEach {
                extras.putSerializable(it.key, it.value)
            }
            intent.putExtra("CUSTOM_CONFIGURATION", extras)

            return intent
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // Delegates to a fresh ResultContract, so callers that do not use the Activity Result
            // API get the same mapping as contract-based launches.
            val contract = ResultContract()
            return contract.parseResult(resultCode, data)
        }

        /**
         * Force-closes the HealthInsuranceCardScannerActivity.
         */
        @JvmStatic
        fun forceClose(context: Context) {
            NFBaseActivity.forceCloseInternal(context, HealthInsuranceCardScannerActivity::class.java)
        }
    }
}
