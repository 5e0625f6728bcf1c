/*
 * Runs the text data scanner screen: it builds its dependency components and injects them before
 * handing creation to the base activity. It can be launched in two ways. newIntent copies each
 * configuration entry into a bundle stored under "CUSTOM_CONFIGURATION". As a side effect,
 * newIntent also starts a new TextDataScannerSession holding the one step, which the view model
 * later reads. ResultContract wraps newIntent for launching and turns the returned result code and
 * "rtuResult" parcelable array into a Result; extractResult reuses that parsing for callers who
 * receive the code and intent themselves.
 */
package io.gallero.sdk.ui.view.generictext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.GalleroSdkProvider
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.DaggerTextDataScannerComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.generictext.configuration.TextDataScannerConfiguration
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerSession
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStep
import io.gallero.sdk.ui.view.generictext.entity.TextDataScannerStepResult

/**
 * An activity for scanning text data. It is started with a [TextDataScannerConfiguration] and a single
 * [TextDataScannerStep], either with the intent from [newIntent] or through [ResultContract].
 */
class TextDataScannerActivity : BaseTextDataScannerActivity(), HasComponent<SDKUIComponent> {

    /**
     * Built on first access, which happens in onCreate. getComponent then returns this same
     * instance, so the activity and anything asking it for the component share one graph.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSdkProvider(application).sdkComponent)
            .build()
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first, before performOnCreate receives the saved state.
        DaggerTextDataScannerComponent.builder()
            .sDKUIComponent(sdkUIComponent).build().inject(this)
        performOnCreate(savedInstanceState)
    }

    override fun getComponent(): SDKUIComponent {
        return sdkUIComponent
    }

    data class InputParams(
        val configuration: TextDataScannerConfiguration,
        val step: TextDataScannerStep
    )

    data class Result(
        override val resultCode: Int,
        override val result: List<TextDataScannerStepResult>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<List<TextDataScannerStepResult>?>

    companion object : NFBaseActivity.RtuCompanion<Result> {

        @JvmStatic
        fun forceClose(context: Context) {
            NFBaseActivity.forceCloseInternal(context, TextDataScannerActivity::class.java)
        }

        @JvmStatic
        fun newIntent(context: Context, scannerConfiguration: TextDataScannerConfiguration, step: TextDataScannerStep): Intent {
            val intent = Intent(context, TextDataScannerActivity::class.java)
            val bundle = Bundle()
            // Each configuration entry is put under its own key, so every value must be
            // Serializable.
            scannerConfiguration.dataScannerConfiguration.forEach {
                bundle.putSerializable(it.key, it.value)
            }

            // The session is set up when the intent is built, not when the activity starts. The
            // view model reads this step list in its init block.
            TextDataScannerSession.initSession(
                listOf(
                    step,
                )
            )

            intent.putExtra("CUSTOM_CONFIGURATION", bundle)
            return intent
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            return ResultContract().parseResult(resultCode, data)
        }
    }

    /**
     * Should be used with `registerForActivityResult`; the callback receives the parsed [Result].
     *
     * For example:
     *
     * val resultLauncher = registerForActivityResult(ResultContract()) { result -> result.result ... }
     */
    class ResultContract : ActivityResultContract<InputParams, Result>() {
        override fun createIntent(context: Context, input: InputParams): Intent {
            return newIntent(context, input.configuration, input.step)
        }

        /**
         * Maps the result code and intent into a Result. Codes 501 and 502 set the flags; the list
         * is filled only for a successful result.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result {

            // A list is built only when the code is RESULT_OK and an intent came back; any other
            // code, or a null intent, gives a null result. The !! throws if an OK intent lacks
            // "rtuResult", and each element is cast to TextDataScannerStepResult.
            val result = if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableArrayExtra("rtuResult")!!.map { it as TextDataScannerStepResult }.toList()
            } else {
                null
            }

            // 501: license invalid, 502: SDK not initialized
            return Result(
                resultCode = resultCode,
                result = result,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }

}
