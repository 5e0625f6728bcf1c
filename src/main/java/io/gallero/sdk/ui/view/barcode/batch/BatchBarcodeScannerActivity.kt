/*
 * Runs the batch barcode screen on top of InternalBatchBarcodeScannerActivity and adds its Dagger
 * setup and launch contract. onCreate reads the optional FormattedBarcodeDataMapper class from the
 * launch intent. It then builds the graph with a fresh BarcodeScanningSession and that class,
 * injects the activity, and calls performOnCreate. ResultContract adds the mapper class to the
 * intent that its parent contract builds.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.content.Context
import android.os.Bundle
import io.gallero.sdk.GalleroSdkProvider
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerBatchBarcodeCameraComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.modules.BarcodeModule
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfiguration
import io.gallero.sdk.ui.view.base.TerminateCondition

/**
 * Scans barcodes one after another into a list and gives the list back.
 */
class BatchBarcodeScannerActivity : InternalBatchBarcodeScannerActivity(), HasComponent<SDKUIComponent> {

    /**
     * Lazy, so onCreate and getComponent share a single instance.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSdkProvider(application).sdkComponent)
            .build()
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun getComponent(): SDKUIComponent = sdkUIComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra may be absent, which passes a null class to BatchBarcodeModule. The cast is
        // unchecked, so a Class of the wrong type passes here, while a value that is not a Class
        // throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val mapperClass = intent.getSerializableExtra(FORMATTED_DATA_MAPPER_EXTRA) as Class<out FormattedBarcodeDataMapper>?
        DaggerBatchBarcodeCameraComponent.builder()
            .sDKUIComponent(sdkUIComponent)
            .barcodeModule(BarcodeModule(BarcodeScanningSession()))
            .batchBarcodeModule(BatchBarcodeModule(mapperClass))
            .build()
            .inject(this)
        performOnCreate(savedInstanceState)
    }

    /**
     * The launch input. createIntent puts formattedDataMapper into the intent.
     */
    data class InputParams(
        override val configuration: BatchBarcodeScannerConfiguration,
        override val formattedDataMapper: Class<out FormattedBarcodeDataMapper?>
    ) : InternalInputParams

    data class Result(
        override val resultCode: Int,
        override val result: BarcodeScanningResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        private val autoCancelledByTimeout: Boolean
    ) : InternalResult {
        /**
         * Exposes the private timeout flag that the constructor received.
         */
        override fun isAutoCancelledByTimeout(): Boolean = autoCancelledByTimeout
    }

    class ResultContract : InternalResultContract<InputParams, Result>(BatchBarcodeScannerActivity::class.java) {
        /**
         * Adds the mapper class to the parent's intent under the key that onCreate reads.
         */
        override fun createIntent(context: Context, input: InputParams) =
            super.createIntent(context, input).putExtra(FORMATTED_DATA_MAPPER_EXTRA, input.formattedDataMapper)

        /**
         * Wraps the values parsed by the parent contract into this screen's own Result.
         */
        override fun instantiateResult(
            resultCode: Int,
            barcodeResult: BarcodeScanningResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ) = Result(resultCode, barcodeResult, isLicenseInvalid, sdkIsNotInitialized, isAutoCancelledByTimeout)
    }

    /**
     * Key shared by createIntent and onCreate; both must use it or the mapper class never arrives.
     */
    private companion object {
        const val FORMATTED_DATA_MAPPER_EXTRA = "FORMATTED_DATA_MAPPER"
    }
}
