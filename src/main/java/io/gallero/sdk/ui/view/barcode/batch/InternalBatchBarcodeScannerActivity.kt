/*
 * Runs a batch barcode scanning screen: a camera view feeds a list view model, and the barcodes it
 * collects go back to the caller as a BarcodeScanningResult. The launcher uses
 * InternalResultContract, whose newIntentInternal packs the configuration map into a Bundle extra.
 * create() unpacks that Bundle into barcodeCameraConfigurationHelper, looks up the views and
 * applies every parameter. It then collects navigation events from three view models in
 * lifecycleScope and routes them to finish, cancel, permission or beep handlers. On return,
 * parseResult turns the result code and extras into a result object that a subclass builds.
 */
package io.gallero.sdk.ui.view.barcode.batch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper
import io.gallero.sdk.barcode.entity.BarcodeItem
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.barcode.BarcodeNavigationEvents
import io.gallero.sdk.ui.view.barcode.BaseBarcodeScannerActivity
import io.gallero.sdk.ui.view.barcode.BatchBarcodeNavEvent
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfiguration
import io.gallero.sdk.ui.view.barcode.batch.configuration.BatchBarcodeScannerConfigurationParams
import io.gallero.sdk.ui.view.barcode.configuration.IBarcodeFilter
import io.gallero.sdk.ui.view.base.PermissionEvents
import java.io.Serializable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Suppress("UNCHECKED_CAST")
abstract class InternalBatchBarcodeScannerActivity : BaseBarcodeScannerActivity() {

    /**
     * Assigned in create() after super.onCreate; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var batchBarcodeListView: BatchBarcodeListView

    /**
     * Created lazily on first access, using the factory from the base activity.
     */
    private val batchBarcodeListViewModel: BatchBarcodeListViewModel by viewModels { factory }

    /**
     * Apply batch-barcode-specific configuration
     */
    private fun applyBatchBarcodeParam(param: BatchBarcodeScannerConfigurationParams) {
        // The map that create() filled from the launch Bundle, keyed by each parameter's key.
        val configuration = barcodeCameraConfigurationHelper.configuration
        with(batchBarcodeListView.listBinding) {
            when (param) {
                BatchBarcodeScannerConfigurationParams.BARCODE_FILTER ->
                    checkIfValuePresented(param) {
                        // A stored value that is not an IBarcodeFilter throws ClassCastException
                        // here.
                        batchBarcodeListViewModel.setBarcodeFilter(configuration[param.key] as IBarcodeFilter)
                    }
                BatchBarcodeScannerConfigurationParams.CLEAR_BUTTON_TITLE ->
                    checkIfValuePresented(param) { batchBarcodeClearButton.text = configuration[param.key] as String }
                BatchBarcodeScannerConfigurationParams.NO_BARCODE_TITLE ->
                    checkIfValuePresented(param) { batchBarcodeVerticalEmptyView.text = configuration[param.key] as String }
                BatchBarcodeScannerConfigurationParams.SUBMIT_BUTTON_TITLE ->
                    checkIfValuePresented(param)  { batchBarcodeSubmitButton.text = configuration[param.key] as String }
                // The color cases skip checkIfValuePresented, so they always run and fall back to
                // a theme attribute when the key is absent.
                BatchBarcodeScannerConfigurationParams.DETAILS_BACKGROUND_COLOR -> {
                    // The nullable cast only covers an absent key; a present value that is not an
                    // Int still throws, unlike the as? cast for DETAILS_ACTION_COLOR.
                    val color = (configuration[param.key] as Int?) ?: getCompatColor(R.attr.details_color_background)
                    batchBarcodeListView.setBottomSheetBackgroundColor(color)
                }
                BatchBarcodeScannerConfigurationParams.DETAILS_PRIMARY_COLOR -> {
                    val color = (configuration[param.key] as Int?) ?: getCompatColor(R.attr.details_color_primary)
                    batchBarcodeListView.setBottomSheetPrimaryColor(color)
                }
                BatchBarcodeScannerConfigurationParams.BARCODES_COUNT_TEXT ->
                    checkIfValuePresented(param) {
                        val text = configuration[param.key] as String
                        batchBarcodeListView.setItemsCountTextPlaceholder(text)
                    }
                BatchBarcodeScannerConfigurationParams.BARCODES_COUNT_TEXT_COLOR ->
                    checkIfValuePresented(param) {
                        @ColorInt val color = configuration[param.key] as Int
                        batchBarcodeListView.setItemsCountTextColor(color)
                    }
                BatchBarcodeScannerConfigurationParams.FETCHING_STATE_TEXT ->
                    checkIfValuePresented(param)  {
                        val text = configuration[param.key] as String
                        batchBarcodeListView.setItemsLoadingText(text)
                    }
                BatchBarcodeScannerConfigurationParams.DETAILS_ACTION_COLOR -> {
                    val color = configuration[param.key] as? Int ?: getCompatColor(R.attr.details_color_accent)
                    // The first matching state set wins. The disabled set (negative state_enabled)
                    // must come before the empty set, which matches everything. For example, color
                    // 0xFFFF0000 gives a disabled text color of argb(100, 255, 0, 0).
                    val colorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf(
                                -android.R.attr.state_enabled
                            ),
                            intArrayOf()
                        ),
                        intArrayOf(
                            Color.argb(DISABLED_SUBMIT_ALPHA, Color.red(color), Color.green(color), Color.blue(color)),
                            color
                        )
                    )
                    batchBarcodeSubmitButton.setTextColor(
                        colorStateList
                    )
                }
                // One boolean sets the caps style of both buttons.
                BatchBarcodeScannerConfigurationParams.USE_BUTTONS_ALL_CAPS ->
                    checkIfValuePresented(param) {
                        val useAllCaps = configuration[param.key] as Boolean
                        batchBarcodeClearButton.isAllCaps = useAllCaps
                        batchBarcodeSubmitButton.isAllCaps = useAllCaps
                    }
                // Replaces the default interval of 0, because applyConfiguration applies the
                // defaults before this loop.
                BatchBarcodeScannerConfigurationParams.SUCCESSFUL_DETECTION_INTERVAL ->
                    checkIfValuePresented(param) {
                        barcodeCameraView.setSuccessfulDetectionInterval(configuration[param.key] as Long)
                    }
                else -> {
                }
            }
        }
    }

    /**
     * Apply common configuration for barcode-based scanner
     */
    private fun applyCommonBarcodeParam(params: BatchBarcodeScannerConfigurationParams) {
        // Maps the batch parameter to its shared barcode parameter and lets the helper apply it to
        // the camera view model and view.
        barcodeCameraConfigurationHelper.applyConfigurationValue(
            params.toBarcodeParam(),
            cameraViewModel,
            barcodeCameraView,
            this
        )
    }

    /**
     * The defaults go first so that configured values can replace them. A parameter with
     * isBarcodeParam is applied through the shared helper and is still passed to
     * applyBatchBarcodeParam, which ignores any parameter without its own case.
     */
    private fun applyConfiguration() {
        applyDefaultConfiguration()

        BatchBarcodeScannerConfigurationParams.values().forEach { param ->
            if (param.isBarcodeParam) {
                applyCommonBarcodeParam(param)
            }
            applyBatchBarcodeParam(param)
        }
    }

    private fun applyDefaultConfiguration() {
        barcodeCameraView.setSuccessfulDetectionInterval(BATCH_BARCODE_DEFAULT_DETECTION_INTERVAL)
    }

    /**
     * The "rtuResult" key must match the one parseResult reads.
     */
    private fun buildResultIntent(barcodes: List<BarcodeItem>): Intent {
        val intent = Intent()
        intent.putExtra("rtuResult", BarcodeScanningResult(barcodes))
        return intent
    }

    // Runs the block only when the configuration contains the parameter's key
    private fun checkIfValuePresented(param: BatchBarcodeScannerConfigurationParams, block: (configValue: Any) -> Unit) = barcodeCameraConfigurationHelper
        .configuration.containsKey(param.key).takeIf { it }?.also(block)

    override fun create(savedInstanceState: Bundle?) {
        // Without this extra, the helper's configuration is left as it was.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.apply {
            val configuration = HashMap<String, Serializable>()
            // Only keys of known parameters are copied; other entries in the Bundle are ignored.
            BatchBarcodeScannerConfigurationParams.values().filter {
                containsKey(it.key)
            }.forEach {
                // The !! throws if a known key was stored with a null value.
                configuration[it.key] = getSerializable(it.key)!!
            }
            // The whole map is replaced before applyConfiguration reads it below.
            barcodeCameraConfigurationHelper.configuration = configuration
        }
        
        super.onCreate(savedInstanceState)
        
        // Both views are looked up after super.onCreate, using ids from the layout named in
        // provideLayoutId.
        barcodeCameraView = findViewById(R.id.barcodeCameraView)
        batchBarcodeListView = findViewById(R.id.batchBarcodeListView)

        // The camera view is set up before applyConfiguration writes the detection interval and
        // other values to it.
        barcodeCameraView.initCameraView(cameraUiSettings)

        applyConfiguration()

        // The list view gets its view model before that model's events are collected.
        batchBarcodeListView.attachViewModel(batchBarcodeListViewModel)

        with(batchBarcodeListViewModel) {
            // Collection runs in lifecycleScope, so it is cancelled when the activity's lifecycle
            // is destroyed.
            navEvents.onEach(::proceedBatchBarcodeNavEvent).launchIn(lifecycleScope)
        }

        with(cameraViewModel) {
            // Camera and permission events share one handler; the when ignores any event type it
            // does not list.
            navEvents.onEach(::proceedBarcodeNavEvent).launchIn(lifecycleScope)
        }
        with(permissionViewModel) {
            navEvents.onEach(::proceedBarcodeNavEvent).launchIn(lifecycleScope)
        }
    }

    /**
     * RESULT_OK always comes with the "rtuResult" extra, which parseResult then requires.
     */
    private fun finishWithResult(barcodes: List<BarcodeItem>) {
        setResult(Activity.RESULT_OK, buildResultIntent(barcodes))
        finish()
    }

    /**
     * Resolves a theme attribute to its color resource id, then to a color. The TypedArray is
     * recycled in finally, even if the lookup throws. If the attribute is unset, the id is 0 and
     * ContextCompat.getColor throws Resources.NotFoundException.
     */
    private fun getCompatColor(@AttrRes attrId: Int): Int {
        val typedArray = obtainStyledAttributes(intArrayOf(attrId))
        val colorResId = try {
            typedArray.getResourceId(0, 0)
        } finally {
            typedArray.recycle()
        }
        return ContextCompat.getColor(this, colorResId)
    }

    /**
     * Resets the base state first, then the list view model's state.
     */
    override fun finishCurrentState() {
        super.finishCurrentState()
        batchBarcodeListViewModel.onFinishCurrentState()
    }

    /**
     * Handles events from both the camera and permission view models. BarcodeScanned gets no
     * action here.
     */
    private fun proceedBarcodeNavEvent(event: Event) {
        when (event) {
            is BarcodeNavigationEvents.BarcodeScanned -> {
                // do nothing
            }
            CommonNavigationEvent.Cancel -> {
                onCancelScanning()
            }
            CommonNavigationEvent.InvalidLicense -> {
                onCancelScanningLicenseInvalid()
            }
            PermissionEvents.RequestCameraPermission -> {
                tryAskCameraPermission()
            }
            PermissionEvents.ShowCameraPermissionSetting -> {
                activateCameraPermission()
            }
            BarcodeNavigationEvents.SnappingTimeOut -> {
                onSnappingTimeout()
            }
        }
    }

    /**
     * BarcodesScanFinished ends the activity with its list; NewBarcodesProcessed only plays the
     * beep.
     */
    private fun proceedBatchBarcodeNavEvent(event: Event) {
        when (event) {
            is BatchBarcodeNavEvent.BarcodesScanFinished -> {
                finishWithResult(event.barcodes)
            }
            BatchBarcodeNavEvent.NewBarcodesProcessed -> {
                beeper.beep()
            }
        }
    }

    override fun onBackPressed() {
        // When the list view reports that it handled the back press, the activity stays open.
        if (!batchBarcodeListView.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // camera permission request code
        if (requestCode == 2726) {
            // Tells the permission view model to re-check the camera permission; this runs
            // whatever the grant results were.
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun provideLayoutId(): Int = R.layout.gallero_sdk_activity_batch_barcode_camera

    /**
     * The result type that contracts return, joining the barcode result with the auto-cancellation
     * flag.
     */
    interface InternalResult : GalleroActivityResult<BarcodeScanningResult>, BaseBarcodeScannerActivity.AutoCancellableResult {
    }

    /**
     * activityClass is the concrete activity the created intent starts.
     */
    abstract class InternalResultContract<I : InternalInputParams, R : InternalResult>(
        private val activityClass: Class<*>
    ) : ActivityResultContract<I, R>() {
        override fun createIntent(context: Context, input: I): Intent =
            newIntentInternal(context, activityClass, input.configuration)

        override fun parseResult(resultCode: Int, intent: Intent?): R {
            // A result is read only for RESULT_OK with a non-null intent; the !! throws if the
            // extra is missing.
            val barcodeResult = (if (resultCode == Activity.RESULT_OK && intent != null)
                intent.getParcelableExtra<BarcodeScanningResult>("rtuResult")!!
            else null)
            // Code 501 sets the license-invalid flag and 502 sets the not-initialized flag. The
            // timeout flag is false when there is no intent. For example, RESULT_CANCELED with the
            // timeout extra set to true gives a null result with isAutoCancelledByTimeout true.
            return instantiateResult(resultCode,
                barcodeResult,
                resultCode == 501,
                resultCode == 502,
                intent?.getBooleanExtra("CANCELLATION_REASON_TIMEOUT", false) ?: false)
        }

        /**
         * Subclasses build their concrete result type from the decoded values.
         */
        protected abstract fun instantiateResult(
            resultCode: Int,
            barcodeResult: BarcodeScanningResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ): R

    }

    interface InternalInputParams {
        val configuration: BatchBarcodeScannerConfiguration
        val formattedDataMapper: Class<out FormattedBarcodeDataMapper?>
    }

    protected companion object {
        /**
         * The default successful detection interval, applied before configured values.
         */
        private const val BATCH_BARCODE_DEFAULT_DETECTION_INTERVAL = 0L
        /**
         * Alpha out of 255 for the submit text color while the button is disabled.
         */
        private const val DISABLED_SUBMIT_ALPHA = 100
        @JvmStatic
        fun<A> newIntentInternal(
            context: Context,
            activityClass: Class<A>,
            scannerConfiguration: BatchBarcodeScannerConfiguration
        ): Intent {
            val intent = Intent(context, activityClass)
            val config = Bundle()
            // Each entry is stored under its own key; create() copies back only keys that match
            // known parameters.
            scannerConfiguration.barcodeCameraConfiguration.forEach {
                config.putSerializable(it.key, it.value)
            }
            intent.putExtra("CUSTOM_CONFIGURATION", config)
            return intent
        }
    }
}
