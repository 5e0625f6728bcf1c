/*
 * Hosts the camera screen of a multi-step scanning workflow inside a WorkflowScannerActivity.
 * Arguments built by newInstance carry a bundle of optional settings, the Workflow and a map of
 * custom scanners. onCreate unpacks them, builds the Dagger component that injects the view-model
 * factory, and starts collecting permission and navigation events, which it forwards to the
 * activity. Once the view exists, applyConfiguration goes through every known setting and hands
 * each present one to a small applier that styles the camera view; only then are the camera and
 * permission view models attached. onStart and onStop own a MediaPlayer for the success beep, and
 * onStop also pauses the workflow view model.
 */
package io.gallero.sdk.ui.view.workflow

import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import databinding.FragmentWorkflowCameraBinding
import io.gallero.sdk.SdkColors
import io.gallero.sdk.SdkSounds
import io.gallero.sdk.ui.di.components.DaggerWorkflowCameraComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.components.WorkflowCameraComponent
import io.gallero.sdk.ui.di.modules.WorkflowModule
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowScanner
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.BaseFragment
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class WorkflowCameraFragment : BaseFragment() {

    /**
     * Filled by the Dagger component in onCreate. Both view-model delegates below read it lazily,
     * so neither view model may be touched before injection has run.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Beep player. It exists only between onStart and onStop, and only while playSuccessBeep is
     * true; otherwise it is null.
     */
    private var madiaPlayer: MediaPlayer? = null

    internal val workflowCameraViewModel by viewModels<WorkflowCameraViewModel> { factory }
    /**
     * Shares the injected factory with the workflow view model and is created lazily on first
     * access.
     */
    private val permissionViewModel by viewModels<PermissionViewModel> { factory }

    /**
     * Backing field for the view binding. It is non-null only from onCreateView until
     * onDestroyView, and the getter below throws outside that window, so anything reading
     * fragmentBinding, applyConfiguration included, has to run while the view exists.
     */
    private var _fragmentBinding: FragmentWorkflowCameraBinding? = null
    internal val fragmentBinding: FragmentWorkflowCameraBinding
        get() = _fragmentBinding!!
    /**
     * Built once in onCreate and kept for the fragment's lifetime.
     */
    private lateinit var workflowCameraComponent: WorkflowCameraComponent
    private lateinit var workflow: Workflow
    /**
     * Maps a step type to the scanner class used for it. It is handed to WorkflowModule when the
     * component is built.
     */
    private lateinit var customWorkflowScanners : HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>>

    /**
     * Settings keyed by WorkflowScannerConfigurationParams keys. The map is empty until onCreate
     * copies in the known keys from the arguments. Values are read back with casts, so each reader
     * relies on the type stored under its key.
     */
    internal var cameraConfiguration: Map<String, Any> = hashMapOf()

    /**
     * Read in onStart, onStop and playBeep, and overwritten from SUCCESS_BEEP_ENABLED in
     * applyConfiguration. Because applyConfiguration runs in onViewCreated, before onStart, the
     * first onStart already sees the configured value.
     */
    internal var playSuccessBeep = true

    /**
     * Loops over every enum constant rather than over the stored keys, and for most constants runs
     * the matching applier only when its key is present. checkIfValuePresented passes the Boolean
     * result of containsKey into its block, so appliers invoked with it receive true rather than
     * the stored value; the rest are invoked with Unit. Keys missing from the map leave the
     * layout's defaults as they are.
     */
    private fun applyConfiguration() {
        // Inner binding of the camera content; most of the UI appliers below write to its views.
        val cameraBinding = fragmentBinding.contentMain.binding
        WorkflowScannerConfigurationParams.values().forEach { configuration ->

            when (configuration) {
                WorkflowScannerConfigurationParams.FLASH_ENABLED -> {
                    configuration.checkIfValuePresented {
                        FlashEnabledApplier(configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.AUTO_SNAPPING_SENSITIVITY -> {
                    configuration.checkIfValuePresented {
                        AutosnappingSensitivityConfigurator(configuration, this@WorkflowCameraFragment).invoke(Unit)
                    }
                }

                WorkflowScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS -> {
                    configuration.checkIfValuePresented {
                        DelayAfterFocusSetter(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                    configuration.checkIfValuePresented {
                        CameraPreviewModeConfigurator(configuration, this@WorkflowCameraFragment).invoke(Unit)
                    }
                }

                WorkflowScannerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                    configuration.checkIfValuePresented {
                        CameraOrientationConfigurator(configuration, this@WorkflowCameraFragment).invoke(Unit)
                    }
                }

                WorkflowScannerConfigurationParams.CAMERA_MODULE -> {
                    configuration.checkIfValuePresented {
                        CameraModuleConfigurator(configuration, this@WorkflowCameraFragment).invoke(Unit)
                    }
                }

                WorkflowScannerConfigurationParams.IGNORE_BAD_ASPECT_RATIO -> {
                    configuration.checkIfValuePresented {
                        IgnoreBadAspectRatioConfigurator(configuration, this@WorkflowCameraFragment).invoke(Unit)
                    }
                }

                WorkflowScannerConfigurationParams.IMAGE_SCALE -> {
                    configuration.checkIfValuePresented {
                        ImageScaleConfigurator(configuration, this@WorkflowCameraFragment).invoke(Unit)
                    }
                }

                WorkflowScannerConfigurationParams.DOCUMENT_IMAGE_SIZE_LIMIT -> {
                    configuration.checkIfValuePresented {
                        DocumentImageSizeLimitConfigurator(configuration, this@WorkflowCameraFragment).invoke(Unit)
                    }
                }

                // Handled inline rather than through an applier. getValue cannot miss here because
                // the key was just checked, but the cast throws if the stored value is not a
                // Boolean.
                WorkflowScannerConfigurationParams.SUCCESS_BEEP_ENABLED -> {
                    configuration.checkIfValuePresented {
                        playSuccessBeep = cameraConfiguration.getValue(configuration.key) as Boolean
                    }
                }

                WorkflowScannerConfigurationParams.CLEANUP_ON_CANCEL -> {
                    configuration.checkIfValuePresented {
                        CleanupOnCancelSetter(configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.POLYGON_COLOR -> {
                    configuration.checkIfValuePresented { StrokeColorSetter(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it) }
                }

                WorkflowScannerConfigurationParams.POLYGON_COLOR_OK -> {
                    configuration.checkIfValuePresented { ProgressColorSetter(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it) }
                }

                WorkflowScannerConfigurationParams.POLYGON_LINE_WIDTH -> {
                    configuration.checkIfValuePresented { StrokeWidthSetter(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it) }
                }

                WorkflowScannerConfigurationParams.POLYGON_CORNER_RADIUS -> {
                    configuration.checkIfValuePresented { CornerRadiusSetter(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it) }
                }

                WorkflowScannerConfigurationParams.POLYGON_BACKGROUND_COLOR -> {
                    configuration.checkIfValuePresented { FillColorSetter(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it) }
                }

                WorkflowScannerConfigurationParams.POLYGON_BACKGROUND_COLOR_OK -> {
                    configuration.checkIfValuePresented { FillColorOkSetter(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it) }
                }

                WorkflowScannerConfigurationParams.POLYGON_DRAW_SHADOWS -> {
                    configuration.checkIfValuePresented {
                        DrawShadowsApplier(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.POLYGON_PROGRESS_COLOR -> {
                    configuration.checkIfValuePresented {
                        AutoSnappingProgressColorApplier(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.POLYGON_PROGRESS_LINE_WIDTH -> {
                    configuration.checkIfValuePresented {
                        AutoSnappingProgressWidthApplier(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.POLYGON_PROGRESS_ENABLED -> {
                    configuration.checkIfValuePresented {
                        AutoSnapProgressEnabledApplier(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.SHUTTER_BUTTON_AUTO_OUTER_COLOR -> {
                    configuration.checkIfValuePresented {
                        AutoOuterColorApplier(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.SHUTTER_BUTTON_AUTO_INNER_COLOR -> {
                    configuration.checkIfValuePresented {
                        AutoInnerColorApplier(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_OUTER_COLOR -> {
                    configuration.checkIfValuePresented {
                        ManualOuterColorApplier(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_INNER_COLOR -> {
                    configuration.checkIfValuePresented {
                        ManualInnerColorApplier(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.SHUTTER_SOUND_ENABLED -> {
                    configuration.checkIfValuePresented {
                        ShutterSoundConfigurator(configuration, this@WorkflowCameraFragment).invoke(Unit)
                    }
                }

                WorkflowScannerConfigurationParams.FINDER_LINE_COLOR -> {
                    configuration.checkIfValuePresented {
                        StrokeColorConfigurator(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(Unit)
                    }
                }

                WorkflowScannerConfigurationParams.FINDER_BACKGROUND_COLOR -> {
                    configuration.checkIfValuePresented {
                        OverlayColorConfigurator(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(Unit)
                    }
                }

                WorkflowScannerConfigurationParams.TITLE_TEXT_COLOR -> {
                    configuration.checkIfValuePresented {
                        TextColorConfigurator(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(Unit)
                    }
                }

                WorkflowScannerConfigurationParams.MESSAGE_TEXT_COLOR -> {
                    configuration.checkIfValuePresented {
                        SecondaryTextColorConfigurator(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(Unit)
                    }
                }

                WorkflowScannerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR -> {
                    configuration.checkIfValuePresented {
                        HintStrokeColorConfigurator(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(Unit)
                    }
                }

                WorkflowScannerConfigurationParams.USER_GUIDANCE_TEXT_COLOR -> {
                    configuration.checkIfValuePresented {
                        HintTextColorConfigurator(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(Unit)
                    }
                }

                WorkflowScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                    configuration.checkIfValuePresented {
                        CameraColorApplier(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                // This branch does not go through checkIfValuePresented, so on every pass it runs
                // once for each of the two constants, twice in all, even when neither key is set.
                // Each colour that is missing falls back to its SdkColors default.
                WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR,
                WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR,
                -> {

                    val activeColor: Int = if (cameraConfiguration.containsKey(
                            WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key
                        )
                    ) {
                        cameraConfiguration[WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Int
                    } else {
                        ContextCompat.getColor(
                            context!!, SdkColors.buttonsActive
                        )
                    }
                    val inactiveColor: Int =
                        if (cameraConfiguration.containsKey(WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)
                        ) {
                            cameraConfiguration[WorkflowScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                        } else {
                            ContextCompat.getColor(
                                context!!, SdkColors.buttonsInactive
                            )
                        }

                    // ColorStateList uses the first state set that matches: pressed gives
                    // activeColor, checked gives activeColor, and unchecked gives inactiveColor.
                    // For example, with only TOP_BAR_BUTTONS_INACTIVE_COLOR set, an unchecked
                    // flash button shows that colour, while the pressed and checked states show
                    // the default active colour.
                    val colorState = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(activeColor, activeColor, inactiveColor)
                    )

                    cameraBinding.flashButton.setColorFilter(colorState)

                    cameraBinding.cancelButton.setColorFilter(colorState, activeColor)

                    // The permission prompt has no checked state, so its text, button and icon
                    // take the active colour directly.
                    fragmentBinding.contentMain.permissionBinding.apply {
                        cameraPermissionDescription.setTextColor(activeColor)
                        enableCameraBtn.setTextColor(activeColor)
                        cameraPermissionIcon.setColorFilter(activeColor)
                    }
                }

                WorkflowScannerConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR -> {
                    configuration.checkIfValuePresented {
                        BackgroundColorSetter(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.CAMERA_BACKGROUND_COLOR -> {
                    configuration.checkIfValuePresented {
                        RootBackgroundColorSetter(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.FLASH_BUTTON_HIDDEN -> {
                    configuration.checkIfValuePresented {
                        FlashButtonVisibilitySetter(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                    configuration.checkIfValuePresented {
                        CancelTextSetter(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.CANCEL_BUTTON_ICON -> {
                    configuration.checkIfValuePresented {
                        CancelImageSetter(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.TEXT_HINT_OK -> {
                    configuration.checkIfValuePresented {
                        HintTextSetter(configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.TEXT_HINT_TOO_SMALL -> {
                    configuration.checkIfValuePresented {
                        HintTooSmallApplier(configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.TEXT_HINT_BAD_ANGLES -> {
                    configuration.checkIfValuePresented {
                        HintBadAnglesApplier(configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.TEXT_HINT_BAD_ASPECT_RATIO -> {
                    configuration.checkIfValuePresented {
                        HintBadAspectRatioApplier(configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.TEXT_HINT_OFF_CENTER -> {
                    configuration.checkIfValuePresented {
                        HintOffCenterApplier(configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.TEXT_HINT_NOTHING_DETECTED -> {
                    configuration.checkIfValuePresented {
                        HintNothingDetectedApplier(configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.TEXT_HINT_TOO_NOISY -> {
                    configuration.checkIfValuePresented {
                        HintTooNoisyApplier(configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.TEXT_HINT_TOO_DARK -> {
                    configuration.checkIfValuePresented {
                        HintTooDarkApplier(configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                    configuration.checkIfValuePresented {
                        PermissionDescriptionApplier(configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                WorkflowScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                    configuration.checkIfValuePresented {
                        EnableCameraButtonTextApplier(configuration, this@WorkflowCameraFragment).invoke(it)
                    }
                }

                // Both hint keys lead to the same parameterless configurator. It runs once for
                // each key that is present, which means twice when both are set.
                WorkflowScannerConfigurationParams.HINT_BACKGROUND_COLOR, WorkflowScannerConfigurationParams.HINT_CORNER_RADIUS -> {
                    configuration.checkIfValuePresented {
                        HintBackgroundConfigurator(cameraBinding, this@WorkflowCameraFragment).invoke(Unit)
                    }
                }
                WorkflowScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                    configuration.checkIfValuePresented {
                        AllCapsConfigurator(cameraBinding, configuration, this@WorkflowCameraFragment).invoke(Unit)
                    }
                }
                else -> {

                }
            }
        }
    }

    // Runs block only when the configuration contains this parameter's key.
    private fun WorkflowScannerConfigurationParams.checkIfValuePresented(block: (Any) -> Unit): Boolean?
            = this@WorkflowCameraFragment.cameraConfiguration
        .containsKey(this.key)
        .takeIf { it }
        ?.apply(block)


    /**
     * Casts the host to WorkflowScannerActivity, so this method only works inside that activity.
     * Events that match no branch are dropped without effect.
     */
    private fun proceedNavigationEvent(event: Event) {
        val activity = requireActivity() as WorkflowScannerActivity
        when (event) {
            CommonNavigationEvent.Cancel -> activity.cancel()
            is WorkflowScannerNavigationEvent.PlayBeep -> activity.playBeep()
            CommonNavigationEvent.InvalidLicense -> activity.cancelWithInvalidLicense()
            is WorkflowScannerNavigationEvent.FinishWorkflow -> activity.finishWorkflow(
                event
            )
            // Showing the actual permission request or the settings screen is left to the
            // activity.
            PermissionEvents.RequestCameraPermission -> activity.tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activity.activateCameraPermission()
        }
    }

    /**
     * Replaces the whole map rather than merging into it. It is called only from onCreate.
     */
    private fun setConfiguration(cameraConfiguration: Map<String, Any>) {
        this@WorkflowCameraFragment.cameraConfiguration = cameraConfiguration
    }

    /**
     * Hands back handling to the view model's cancel path; any navigation event that results
     * reaches proceedNavigationEvent through the collector set up in onCreate.
     */
    fun onBackPressed() {
        workflowCameraViewModel.onCancelClicked()
    }

    /**
     * The order of steps matters. Arguments must be unpacked first, because the component needs
     * customWorkflowScanners and two scores from cameraConfiguration. Injection must come before
     * the flow subscriptions, because those touch the view models, whose factory is the injected
     * field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Only keys that match a WorkflowScannerConfigurationParams constant survive; any
            // other entries in the bundle are dropped. The non-null cast throws if a known key is
            // stored with a null value.
            getBundle(CUSTOM_CONFIGURATION)?.let { configuration ->
                setConfiguration(WorkflowScannerConfigurationParams.values().filter {
                    configuration.containsKey(it.key)
                }.map {
                    it.key to (configuration.getSerializable(it.key) as Serializable)
                }.toMap())
            }
            // onCreateView reads workflow, so the arguments are expected to carry this key, as
            // newInstance always puts it.
            if (containsKey(WORKFLOW)) {
                workflow =
                    getParcelable<Workflow>(WORKFLOW) as Workflow
            }
            if (containsKey(CUSTOM_WORKFLOW_SCANNERS)) {
                customWorkflowScanners =
                    getSerializable(CUSTOM_WORKFLOW_SCANNERS) as HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>>
            }
        }
        // Both scores are optional: a missing key yields null, which WorkflowModule receives
        // unchanged. A value stored under either key as another numeric type, such as Float, fails
        // the Double? cast.
        this.workflowCameraComponent =
            DaggerWorkflowCameraComponent.builder()
                .sDKUIComponent(getSDKUIComponent(SDKUIComponent::class.java))
                .workflowModule(WorkflowModule(customWorkflowScanners, cameraConfiguration[WorkflowScannerConfigurationParams.ACCEPTED_ANGLE_SCORE.key] as Double?,
                    cameraConfiguration[WorkflowScannerConfigurationParams.ACCEPTED_SIZE_SCORE.key] as Double?  ))
                .build()
                .also {
                    it.inject(this@WorkflowCameraFragment)
                }

        // Copies each permission value into the workflow view model's cameraOpened state.
        // Collection is tied to lifecycleScope, so it lasts for the fragment rather than for its
        // view.
        permissionViewModel.cameraPermissionGranted.onEach {
            workflowCameraViewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)

        // Navigation events from both view models feed into the same proceedNavigationEvent
        // handler.
        permissionViewModel.navEvents.onEach { event ->
            proceedNavigationEvent(event)
        }.launchIn(lifecycleScope)

        workflowCameraViewModel.navEvents.onEach { event ->
            proceedNavigationEvent(event)
        }.launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _fragmentBinding = FragmentWorkflowCameraBinding.inflate(inflater, container, false)
        fragmentBinding.contentMain.initCameraView(cameraUiSettings)
        // Needs workflow from onCreate. Because this runs on every view creation, the view model
        // is handed the workflow again whenever the view is recreated.
        workflowCameraViewModel.setWorkflow(workflow)
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the old view be garbage-collected while the fragment itself
        // lives on, for example on the back stack. fragmentBinding throws after this point.
        _fragmentBinding = null
        super.onDestroyView()
    }

    /**
     * Only this request code triggers a permission refresh, and results with any other code are
     * ignored. grantResults is not read here; working out the new state is left to
     * cameraPermissionChanged.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // camera permission request code
        if (requestCode == 2726) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // The player is created again on each start because onStop releases it, and it is never
        // created while the beep is disabled.
        if (playSuccessBeep) madiaPlayer = MediaPlayer.create(context, SdkSounds.beep)
        // Checking on every start picks up permission changes made in system settings while the
        // fragment was stopped.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        super.onStop()
        // release frees the player's native resources. Clearing the reference turns playBeep into
        // a no-op until the next onStart.
        if (playSuccessBeep) {
            madiaPlayer?.release()
            madiaPlayer = null
        }
        workflowCameraViewModel.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Styling is applied before the view models are attached, so the configured look is in
        // place by the time they are bound to the view.
        applyConfiguration()
        fragmentBinding.contentMain.attachPermissionViewModel(permissionViewModel)
        fragmentBinding.contentMain.attachViewModel(workflowCameraViewModel)
    }

    /**
     * Does nothing when the beep is disabled or when called outside onStart to onStop, because
     * madiaPlayer is null then.
     */
    fun playBeep() {
        if (playSuccessBeep) madiaPlayer?.start()
    }

    companion object {
        const val TAG = "CameraFragmentTAG"
        private const val CUSTOM_CONFIGURATION = "CUSTOM_CONFIGURATION"
        private const val WORKFLOW = "WORKFLOW"
        private const val CUSTOM_WORKFLOW_SCANNERS = "CUSTOM_WORKFLOW_SCANNERS"

        /**
         * Each setting becomes its own entry in a nested bundle under CUSTOM_CONFIGURATION, which
         * onCreate filters back into cameraConfiguration. The scanners map defaults to empty, so
         * the arguments always carry CUSTOM_WORKFLOW_SCANNERS for onCreate to read.
         */
        fun newInstance(
            documentScannerConfiguration: Map<String, Serializable>,
            workflow: Workflow,
            workflowScanners: HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>> = hashMapOf()
        ): WorkflowCameraFragment {
            val cameraFragment = WorkflowCameraFragment()
            val args = Bundle()
            val configBundle = Bundle()
            documentScannerConfiguration.forEach {
                configBundle.putSerializable(it.key, it.value)
            }
            args.run {
                putBundle(CUSTOM_CONFIGURATION, configBundle)
                putParcelable(WORKFLOW, workflow)
                putSerializable(CUSTOM_WORKFLOW_SCANNERS, workflowScanners)
            }

            cameraFragment.arguments = args
            return cameraFragment
        }
    }
}
