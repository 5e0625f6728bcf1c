/*
 * Hosts a multiple-object camera screen in a fragment: it reads an optional configuration bundle
 * from the arguments, applies each recognised setting to the camera view and the scanner view
 * model, and sends navigation events from two view models to the host activity. The calls run in a
 * fixed order. onCreate stores componentConfiguration and starts the flow collectors, onCreateView
 * inflates and initialises cameraView, and onViewCreated applies the stored configuration and then
 * attaches both view models to the view. Camera permission state flows from the permission view
 * model into the scanner view model's cameraOpened value.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import camera2.CameraModule
import camera2.PreviewMode
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sdk.ui.multipleobjects.R
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.BaseActivity
import io.gallero.sdk.ui.view.base.BaseFragment
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfiguration
import io.gallero.sdk.ui.view.multiple_objects.configuration.MultipleObjectsDetectorConfigurationParams
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Subclasses must assign factory before onCreate, because both view models are created lazily from
 * it and are first read there.
 */
abstract class BaseMultipleObjectsDetectorFragment : BaseFragment() {
    protected val viewModel: BusinessCardsScannerViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    private lateinit var cameraView: MultipleObjectsCameraView
    /**
     * Maps enum keys to values copied from the arguments bundle. It stays empty when no custom
     * configuration was passed, and then only the unconditional top bar button colors in
     * applyConfiguration take effect.
     */
    private var componentConfiguration: Map<String, Any> = HashMap()

    lateinit var factory: ViewModelProvider.Factory

    companion object {
        const val TAG = "MultipleObjectsDetectorFragmentTAG"
    }

    /**
     * applyConfiguration runs here because onCreate has already stored the configuration and
     * onCreateView has already assigned the lateinit cameraView, which every branch touches.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyConfiguration()

        cameraView.attachViewModel(viewModel)
        cameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = activity?.layoutInflater?.inflate(R.layout.gallero_sdk_fragment_multiple_objects_detector, container, false)
        // cameraView is assigned here, before any other method reads it. A layout without
        // multipleObjectsDetectorView stops at the non-null assertion.
        cameraView = layout?.findViewById(R.id.multipleObjectsDetectorView)!!
        cameraView.initCameraView(cameraUiSettings)
        return layout
    }


    /**
     * Only request code 2726 is handled, by having the permission view model re-read the camera
     * permission. Results for any other code are ignored, and the permissions and grantResults
     * arrays are never read.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {

            2726 -> {
                permissionViewModel.cameraPermissionChanged()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // checkPermission runs on every start, not only the first, so the permission state is read
        // again each time the fragment becomes visible.
        permissionViewModel.checkPermission()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Only keys that match a MultipleObjectsDetectorConfigurationParams entry are copied,
            // and other bundle entries are dropped. Each value is read with getSerializable, and a
            // key present with a null value stops at the non-null assertion.
            getBundle("CUSTOM_CONFIGURATION")?.let { configuration ->
                val customConfiguration = HashMap<String, Any>()
                MultipleObjectsDetectorConfigurationParams.values().filter { configuration.containsKey(it.key) }
                    .forEach { customConfiguration[it.key] = configuration.getSerializable(it.key)!! }
                setConfiguration(customConfiguration)
            }
        }

        // Each permission value is copied into the scanner's cameraOpened state. These collectors
        // run in lifecycleScope, so they end when the fragment is destroyed.
        permissionViewModel.cameraPermissionGranted.onEach { viewModel.cameraOpened.value = it }.launchIn(lifecycleScope)

        // Both navigation streams share one handler, so scanner and permission events reach the
        // activity the same way.
        viewModel.navEvents.onEach { handleNavigation(it) }.launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach { handleNavigation(it) }.launchIn(lifecycleScope)
    }


    /**
     * Walks every enum value in declaration order and applies, through ifSet, only those present
     * in componentConfiguration, so absent keys leave the view's defaults untouched. Number values
     * are narrowed with toInt, so an Int or a Long color works: 0xFF000000L becomes -16777216.
     */
    private fun applyConfiguration() {
        MultipleObjectsDetectorConfigurationParams.values().forEach { configurationParam ->
            when (configurationParam) {
                MultipleObjectsDetectorConfigurationParams.FLASH_ENABLED -> {
                    ifSet<Boolean>(configurationParam) { viewModel.setFlashEnabled(it) }
                }
                MultipleObjectsDetectorConfigurationParams.BATCH_ENABLED -> {
                    ifSet<Boolean>(configurationParam) { viewModel.setBatchEnabled(it) }
                }
                MultipleObjectsDetectorConfigurationParams.MAX_NUMBER_OF_OBJECTS -> {
                    // toInt truncates a fractional Number, so 3.7 becomes a limit of 3.
                    ifSet<Number>(configurationParam) { viewModel.setMaxScannedObjects(it.toInt()) }
                }
                MultipleObjectsDetectorConfigurationParams.CAMERA_PREVIEW_MODE -> {
                    ifSet<PreviewMode>(configurationParam) { cameraView.setCameraPreviewMode(it) }
                }
                MultipleObjectsDetectorConfigurationParams.ORIENTATION_LOCK_MODE -> {
                    ifSet<CameraOrientationMode>(configurationParam) { cameraView.setCameraOrientationMode(it) }
                }
                MultipleObjectsDetectorConfigurationParams.CAMERA_MODULE -> {
                    ifSet<CameraModule>(configurationParam) { cameraView.setCameraModule(it) }
                }
                MultipleObjectsDetectorConfigurationParams.DETECT_OBJECT_ASPECT_RATIO_RANGE -> {
                    ifSet<MultipleObjectsDetectorConfiguration.AspectRatioRange>(configurationParam) {
                        // The range's minimum and maximum aspect ratios are passed to the
                        // detector's Params by position, minimum first.
                        viewModel.setMultipleObjectsDetectorParams(MultipleObjectsDetector.Params(
                            it.minimumAspectRatio,
                            it.maximumAspectRatio
                        ))
                    }
                }
                MultipleObjectsDetectorConfigurationParams.POLYGON_COLOR -> {
                    ifSet<Number>(configurationParam) { polygonColor ->
                        cameraView.binding.polygonView.setStrokeColor(polygonColor.toInt())
                    }
                }
                MultipleObjectsDetectorConfigurationParams.POLYGON_LINE_WIDTH -> {
                    ifSet<Number>(configurationParam) { polygonLineWidth ->
                        cameraView.binding.polygonView.setStrokeWidth(polygonLineWidth.toInt())
                    }
                }
                MultipleObjectsDetectorConfigurationParams.POLYGON_BACKGROUND_COLOR -> {
                    ifSet<Number>(configurationParam) {
                        cameraView.binding.polygonView.setFillColor(it.toInt())
                    }
                }
                MultipleObjectsDetectorConfigurationParams.SHUTTER_BUTTON_OUTER_COLOR -> {
                    ifSet<Number>(configurationParam) { outerColor ->
                        cameraView.binding.shutterButton.setShutterButtonManualOuterColor(outerColor.toInt())
                    }
                }
                MultipleObjectsDetectorConfigurationParams.SHUTTER_BUTTON_INNER_COLOR -> {
                    ifSet<Number>(configurationParam) { innerColor ->
                        cameraView.binding.shutterButton.setShutterButtonManualInnerColor(innerColor.toInt())
                    }
                }
                MultipleObjectsDetectorConfigurationParams.SHUTTER_SOUND_ENABLED -> {
                    ifSet<Boolean>(configurationParam) { viewModel.shutterSoundEnabled = it }
                }
                MultipleObjectsDetectorConfigurationParams.BATCH_BUTTON_HIDDEN -> {
                    ifSet<Boolean>(configurationParam) {
                        // true uses GONE, so the hidden button also gives up its layout space.
                        // false forces it visible.
                        cameraView.binding.batchButton.visibility = if (it) View.GONE else View.VISIBLE
                    }
                }
                MultipleObjectsDetectorConfigurationParams.FLASH_BUTTON_HIDDEN -> {
                    ifSet<Boolean>(configurationParam) {
                        cameraView.binding.flashButton.visibility = if (it) View.GONE else View.VISIBLE
                    }
                }
                MultipleObjectsDetectorConfigurationParams.PAGE_COUNTER_BUTTON_TITLE_FORMAT -> {
                    ifSet<String>(configurationParam) {
                        cameraView.setSaveButtonFormat(it)
                    }
                }
                MultipleObjectsDetectorConfigurationParams.CANCEL_BUTTON_TITLE -> {
                    ifSet<String>(configurationParam) {
                        cameraView.binding.cancelButton.text = it
                    }
                }

                MultipleObjectsDetectorConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                    ifSet<String>(configurationParam) {
                        cameraView.permissionBinding.cameraPermissionDescription.text = it
                    }
                }

                MultipleObjectsDetectorConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                    ifSet<String>(configurationParam) {
                        cameraView.permissionBinding.enableCameraBtn.text = it
                    }
                }

                MultipleObjectsDetectorConfigurationParams.BATCH_BUTTON_TITLE -> {
                    ifSet<String>(configurationParam) {
                        cameraView.binding.batchButtonText.text = it
                    }
                }

                MultipleObjectsDetectorConfigurationParams.FLASH_BUTTON_TITLE -> {
                    ifSet<String>(configurationParam) {
                        cameraView.binding.flashButtonText.text = it
                    }
                }

                MultipleObjectsDetectorConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                    ifSet<Number>(configurationParam) {
                        val color = it.toInt()
                        val context = cameraView.context
                        // The view's context is cast to Activity to reach its window, and the
                        // status bar and the top toolbar receive the same color.
                        val window = (context as Activity).window
                        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window?.statusBarColor = color
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Colors with luminance above 0.5 get dark status bar icons. White
                            // (luminance 1.0) sets the flag, while black (0.0) leaves
                            // systemUiVisibility as it was. The assignment replaces any other
                            // visibility flags on the decor view.
                            if (ColorUtils.calculateLuminance(color) > 0.5) {
                                if (window != null) {
                                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                }
                            }
                        }
                        cameraView.binding.topToolbar.setBackgroundColor(color)
                    }
                }
                // This branch does not use ifSet, so it runs even when neither key is set, falling
                // back to the accent and inactive resource colors. Both enum values match it, so
                // it runs twice with the same result. Stored values here must be Int, not just any
                // Number as elsewhere.
                MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR, MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                    val activeColor = if (componentConfiguration.containsKey(MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key)) {
                        componentConfiguration[MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(requireContext(), R.color.gallero_sdk_colorAccent)
                    }

                    val inactiveColor = if (componentConfiguration.containsKey(MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                        componentConfiguration[MultipleObjectsDetectorConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(requireContext(), R.color.gallero_sdk_camera_tool_button_color_inactive)
                    }
                    // ColorStateList takes the first matching state set. A pressed or checked
                    // button gets activeColor, and an unchecked one gets inactiveColor.
                    val colorStates = arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    )
                    val colors = intArrayOf(
                        activeColor,
                        activeColor,
                        inactiveColor
                    )
                    val colorList = ColorStateList(colorStates, colors)
                    cameraView.binding.flashButtonIcon.setColorFilter(colorList)
                    cameraView.binding.flashButtonText.setTextColor(colorList)
                    cameraView.binding.batchButtonIcon.setColorFilter(colorList)
                    cameraView.binding.batchButtonText.setTextColor(colorList)
                }
                MultipleObjectsDetectorConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR -> {
                    ifSet<Number>(configurationParam) {
                        val bottomBarBg = it.toInt()
                        cameraView.binding.bottomToolbar.setBackgroundColor(bottomBarBg)
                        // The camera permission panel shares the bottom bar background, so both
                        // areas match.
                        cameraView.permissionBinding.cameraPermissionView.setBackgroundColor(bottomBarBg)
                    }
                }
                MultipleObjectsDetectorConfigurationParams.BOTTOM_BAR_BUTTONS_COLOR -> {
                    ifSet<Number>(configurationParam) { barButtonColor ->
                        val color = barButtonColor.toInt()
                        cameraView.binding.saveButton.setTextColor(color)
                        // compoundDrawables always has four slots (left, top, right, bottom).
                        // Empty slots are null and are skipped by the safe call.
                        cameraView.binding.saveButton.compoundDrawables.forEach { drawable ->
                            drawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                        }
                        cameraView.binding.cancelButton.setTextColor(color)
                        cameraView.permissionBinding.cameraPermissionDescription.setTextColor(color)
                        cameraView.permissionBinding.enableCameraBtn.setTextColor(color)
                        cameraView.permissionBinding.cameraPermissionIcon.setColorFilter(color)
                    }
                }

                MultipleObjectsDetectorConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                    ifSet<Boolean>(configurationParam) {
                        cameraView.binding.cancelButton.isAllCaps = it
                        cameraView.binding.saveButton.isAllCaps = it
                        cameraView.permissionBinding.enableCameraBtn.isAllCaps = it
                    }
                }

                MultipleObjectsDetectorConfigurationParams.CAMERA_BACKGROUND_COLOR -> {
                    ifSet<Number>(configurationParam) { cameraBackgroundColor ->
                        val cameraBackground = cameraBackgroundColor.toInt()
                        // The preview view is looked up by id inside the root layout. When it is
                        // absent, the root layout is colored instead.
                        val preview = cameraView.binding.cameraRootLayout.findViewById<View>(R.id.camera_preview_view)
                        if (preview != null) {
                            preview.setBackgroundColor(cameraBackground)
                        } else {
                            cameraView.binding.cameraRootLayout.setBackgroundColor(cameraBackground)
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    private fun handleNavigation(event: Event) {
        // The host activity must be a BaseMultipleObjectsDetectorActivity. This cast runs for
        // every event, including cancel events that never use it.
        val activity: BaseActivity = requireActivity() as BaseMultipleObjectsDetectorActivity
        when (event) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is BusinessCardsScannerNavigationEvent.SaveAndFinish -> {
                (requireActivity() as BaseMultipleObjectsDetectorActivity).saveAndCloseSnapping(event.snappedObjects)
            }
            is PermissionEvents.RequestCameraPermission -> {
                // Permission requests and the settings redirect are delegated to the activity,
                // which owns the system permission flow.
                activity.tryAskCameraPermission()
            }
            is PermissionEvents.ShowCameraPermissionSetting -> {
                activity.activateCameraPermission()
            }
            else -> Unit
        }
    }


    /**
     * Runs l only when the key is present in componentConfiguration. Because T is reified, the
     * cast is checked: a stored value that is not a T throws ClassCastException here, while any
     * Number subtype passes for Number.
     */
    private inline fun <reified T> ifSet(params: MultipleObjectsDetectorConfigurationParams, l: ((T) -> Unit)) {
        if (componentConfiguration.containsKey(params.key)) {
            val data: T = componentConfiguration[params.key]!! as T
            l(data)
        }
    }

    /**
     * Replaces the whole map rather than merging. onCreate is the only caller, before
     * applyConfiguration reads it.
     */
    private fun setConfiguration(configuration: Map<String, Any>) {
        this.componentConfiguration = configuration
    }
}
