/*
 * Launches the MRZ camera screen and turns its outcome into a typed Result. On creation it builds
 * an SDK UI component from the application's SDK component. It then injects the activity through a
 * camera component that gets a fresh MrzScanningSession, and hands off to the base activity's
 * performOnCreate. Callers start it with newIntent or through ResultContract, whose parseResult
 * also backs extractResult.
 */
package io.gallero.sdk.ui.view.mrz

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.GalleroSdkProvider
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerMRZCameraComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.modules.MrzModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfiguration

class MRZScannerActivity : BaseMRZScannerActivity(), HasComponent<SDKUIComponent> {

    /**
     * Built once on first access; onCreate and getComponent both read this same instance.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSdkProvider(application).sdkComponent)
            .build()
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before performOnCreate, so the injected members are already set when it
        // runs; each creation gets a new MrzScanningSession.
        DaggerMRZCameraComponent.builder()
            .sDKUIComponent(sdkUIComponent)
            .mrzModule(MrzModule(MrzScanningSession()))
            .build()
            .inject(this)

        performOnCreate(savedInstanceState)
    }

    override fun getComponent(): SDKUIComponent {
        return sdkUIComponent
    }

    data class Result(
        override val resultCode: Int,
        override val result: MRZRecognitionResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<MRZRecognitionResult>

    companion object : NFBaseActivity.RtuCompanion<Result> {
        @JvmStatic
        fun forceClose(context: Context) {
            NFBaseActivity.forceCloseInternal(context, MRZScannerActivity::class.java)
        }

        @JvmStatic
        fun newIntent(context: Context, scannerConfiguration: MRZScannerConfiguration): Intent {
            return Intent(context, MRZScannerActivity::class.java).apply {
                val bundle = Bundle()
                // Each configuration entry is stored under its own key in a nested Bundle, which
                // is then attached as the CUSTOM_CONFIGURATION extra.
                for (entry in scannerConfiguration.mrzCameraConfiguration.entries) {
                    bundle.putSerializable(entry.key, entry.value)
                }
                putExtra("CUSTOM_CONFIGURATION", bundle)
            }
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            return ResultContract().parseResult(resultCode, data)
        }
    }

    class ResultContract : ActivityResultContract<MRZScannerConfiguration, Result>() {
        override fun createIntent(context: Context, input: MRZScannerConfiguration): Intent {
            return newIntent(context, input)
        }

        @Suppress("DEPRECATION")
        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // A payload is read only for RESULT_OK with a non-null intent; in that case the
            // rtuResult extra must be present, or the non-null assertion throws.
            val result = if (resultCode == RESULT_OK && intent != null)
                intent.getParcelableExtra<Parcelable>("rtuResult")!! as MRZRecognitionResult
            else null

            // Result codes 501 and 502 set isLicenseInvalid and sdkIsNotInitialized respectively;
            // any other code, including RESULT_OK, leaves both false.
            return Result(
                resultCode,
                result,
                resultCode == 501,
                resultCode == 502
            )
        }
    }
}
