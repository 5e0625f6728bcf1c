/*
 * Hosts the NFC passport scanning screen and defines how callers launch it and read its outcome.
 * newIntent flattens a caller's NfcPassportConfiguration into a bundle extra, the base activity
 * builds the fragment through createFragment, and the fragment draws its dependencies from the
 * activity's lazily built SDKUIComponent. On return, ResultContract turns the result code and
 * intent into a Result, and extractResult offers the same conversion to callers not using the
 * Activity Result API.
 */
package io.gallero.sdk.ui.view.nfc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.GalleroSdkProvider
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.BaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.nfc.configuration.NfcPassportConfiguration
import io.gallero.sdk.ui.view.nfc.entity.NfcPassportScanningResult
import java.io.Serializable

class NfcPassportScannerActivity : BaseNfcPassportActivity(), HasComponent<SDKUIComponent> {

    /**
     * The component is built from the application-level SDK component on first access, and every
     * later getComponent call on this activity instance returns that same object.
     */
    private val sdkUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSdkProvider(application).sdkComponent)
            .build()
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun getComponent(): SDKUIComponent {
        return sdkUIComponent
    }

    override fun createFragment(configuration: Map<String, Serializable>): BaseNfcPassportFragment {
        return NfcPassportScannerFragment.newInstance(configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.performOnCreate(savedInstanceState)
    }

    companion object : BaseActivity.RtuCompanion<Result> {
        @JvmStatic
        fun newIntent(context: Context, scannerConfiguration: NfcPassportConfiguration): Intent {
            return Intent(context, NfcPassportScannerActivity::class.java).apply {
                // Each configuration entry is stored under its own key, and the outer key
                // CUSTOM_CONFIGURATION matches the key the fragment reads from its arguments.
                val bundle = Bundle().apply {
                    scannerConfiguration.nfcPassportConfiguration.forEach {
                        putSerializable(it.key, it.value)
                    }
                }
                putExtra("CUSTOM_CONFIGURATION", bundle)
            }
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            return ResultContract().parseResult(resultCode, data)
        }

        @JvmStatic
        fun forceClose(context: Context) {
            BaseActivity.forceCloseInternal(context, NfcPassportScannerActivity::class.java)
        }
    }

    class ResultContract : ActivityResultContract<NfcPassportConfiguration, Result>() {
        override fun createIntent(context: Context, input: NfcPassportConfiguration): Intent {
            return newIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            val result = if (resultCode == Activity.RESULT_OK && intent != null) {
                // When the code is RESULT_OK and an intent is present, the rtuResult extra must be
                // set, because the non-null assertion throws if it is missing.
                intent.getParcelableExtra<NfcPassportScanningResult>("rtuResult")!!
            } else {
                null
            }
            return Result(
                resultCode = resultCode,
                result = result,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }

    data class Result(
        override val resultCode: Int,
        override val result: NfcPassportScanningResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<NfcPassportScanningResult>
}
