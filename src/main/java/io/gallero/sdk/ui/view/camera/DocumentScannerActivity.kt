/*
 * Provides the concrete scanner activity together with an activity-result contract for launching
 * it and reading what it returns. The contract packs a DocumentScannerConfiguration into the
 * "CUSTOM_CONFIGURATION" bundle that the base class reads in create. When scanning closes, the
 * activity returns the pages under "rtuResult" with RESULT_OK, and parseResult reads them back
 * into a Result. The companion exposes the same contract steps as static calls, plus a forced
 * close.
 */
package io.gallero.sdk.ui.view.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.GalleroSdkProvider
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerDocumentScannerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfiguration

class DocumentScannerActivity : BaseDocumentScannerActivity(), HasComponent<SDKUIComponent> {

    /**
     * Combines the raw result code, the pages (null unless the result is OK) and two flags derived
     * from special result codes.
     */
    data class Result(
        override val resultCode: Int,
        override val result: List<Page>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<List<Page>>

    class ResultContract : ActivityResultContract<DocumentScannerConfiguration, Result>() {
        override fun createIntent(context: Context, input: DocumentScannerConfiguration): Intent {
            return Intent(context, DocumentScannerActivity::class.java).apply {
                val cameraConfig = Bundle()
                // Each configuration value is stored under its own key, which the base activity
                // matches against DocumentScannerConfigurationParams.
                input.cameraConfiguration.forEach {
                    cameraConfig.putSerializable(it.key, it.value)
                }
                putExtra("CUSTOM_CONFIGURATION", cameraConfig)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            val result =
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // Every parcelable in the array is cast to Page, so the array must hold only
                    // Page instances.
                    intent.getParcelableArrayExtra("rtuResult")!!.map { it as Page }
                } else {
                    null
                }
            // The flags are read straight from the code. For example, resultCode 501 gives result
            // null, isLicenseInvalid true and sdkIsNotInitialized false, while 502 sets only
            // sdkIsNotInitialized.
            return Result(
                resultCode,
                result,
                resultCode == 501,
                resultCode == 502
            )
        }
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {
        @JvmStatic
        fun forceClose(context: Context, closeFlag: Boolean) {
            NFBaseActivity.forceCloseInternal(context, DocumentScannerActivity::class.java, closeFlag)
        }

        /**
         * Each call builds a fresh ResultContract, which holds no state, so this intent matches
         * one built by registerForActivityResult.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            documentScannerConfiguration: DocumentScannerConfiguration
        ) = ResultContract().createIntent(context, documentScannerConfiguration)

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result =
            ResultContract().parseResult(resultCode, data)
    }

    /**
     * Built only on the first getComponent call and reused after that.
     */
    private val sdkUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(
                GalleroSdkProvider(application).sdkComponent
            )
            .build()
    }

    protected override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun getComponent(): SDKUIComponent = sdkUIComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before performOnCreate, so the factory is in place before the view models
        // are first read. This injection graph is built separately from the lazy sdkUIComponent.
        DaggerDocumentScannerComponent.builder()
            .sDKUIComponent(
                DaggerSDKUIComponent.builder()
                    .sdkComponent(
                        GalleroSdkProvider(application).sdkComponent
                    )
                    .build()
            ).build().inject(this)
        performOnCreate(savedInstanceState)
    }

    override fun closeSnapping(closeSnapping: DocumentScannerNavigationEvent.CloseSnapping) {
        Intent().run {
            // Stored as an array under "rtuResult", the key parseResult reads back into a list of
            // pages.
            putExtra(
                "rtuResult",
                closeSnapping.snappedPages.toTypedArray()
            )
            setResult(Activity.RESULT_OK, this)

            finish()
        }
    }
}
