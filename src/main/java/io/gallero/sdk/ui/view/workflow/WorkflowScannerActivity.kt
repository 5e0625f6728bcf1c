/*
 * Runs a workflow inside WorkflowCameraFragment. newIntent packs the workflow, the configuration
 * map and the map from step class to scanner class into extras. On first creation, create reads
 * them back and adds the fragment under its tag. A missing or differently typed extra falls back
 * to an empty Workflow or an empty map. Later calls find the fragment by its tag, so a restored
 * fragment keeps working after recreation. finishWorkflow returns the workflow and its step
 * results with RESULT_OK.
 */
package io.gallero.sdk.ui.view.workflow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import io.gallero.sdk.GalleroSdkProvider
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowScanner
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.BaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import java.io.Serializable

/**
 * Hosts WorkflowCameraFragment. The workflow, its configuration and custom scanners come with
 * the intent; a finished workflow returns RESULT_OK with the workflow and its step results.
 */
class WorkflowScannerActivity : BaseActivity(), HasComponent<SDKUIComponent> {

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * The component is built on first use from the SDK component. getComponent then returns the
     * same instance for the life of this activity.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder().sdkComponent(GalleroSdkProvider(application).sdkComponent).build()
    }

    override fun getComponent(): SDKUIComponent = sdkUIComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // onCreate itself does not call super.onCreate. create below makes that call.
        performOnCreate(savedInstanceState)
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        if (savedInstanceState == null) {
            val workflow = intent.getParcelableExtra<Workflow>(WORKFLOW_EXTRA) ?: Workflow()
            // as? gives null for a missing or differently typed extra. The map's type arguments
            // are not checked at runtime, which is why the unchecked cast is suppressed.
            val configuration = intent.getSerializableExtra(CONFIGURATION_EXTRA) as? HashMap<String, Serializable>
                ?: hashMapOf()
            val scanners = intent.getSerializableExtra(SCANNERS_EXTRA)
                // Any HashMap passes this check, whatever its key and value types, because generic
                // types are erased at runtime.
                as? HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>> ?: hashMapOf()
            addFragment(CONTAINER_ID, WorkflowCameraFragment.newInstance(configuration, workflow, scanners),
                WorkflowCameraFragment.TAG)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // cancel runs when no camera fragment is found. The ?: operator reacts to null,
                // not to false.
                cameraFragment()?.onBackPressed() ?: cancel()
            }
        })
    }

    private fun cameraFragment(): WorkflowCameraFragment? =
        supportFragmentManager.findFragmentByTag(WorkflowCameraFragment.TAG) as? WorkflowCameraFragment

    /**
     * Nothing happens if the camera fragment is not found.
     */
    fun playBeep() {
        cameraFragment()?.playBeep()
    }

    fun finishWorkflow(event: WorkflowScannerNavigationEvent.FinishWorkflow) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(WORKFLOW_EXTRA, event.workflow)
            // The results are copied into an ArrayList because the parcelable-list extra requires
            // one.
            putParcelableArrayListExtra(WORKFLOW_RESULT_EXTRA, ArrayList<WorkflowStepResult>(event.workflowStepResults))
        })
        finish()
    }

    companion object {
        /**
         * A fixed container id lets the fragment manager put a restored fragment back into the
         * container after recreation.
         */
        private const val CONTAINER_ID = 0x0f1a5c01
        const val WORKFLOW_EXTRA = "WORKFLOW_EXTRA"
        const val WORKFLOW_RESULT_EXTRA = "WORKFLOW_RESULT_EXTRA"
        /**
         * This is the same key string under which BaseNfcPassportActivity reads its configuration
         * bundle. Here, though, the extra holds a Serializable map.
         */
        private const val CONFIGURATION_EXTRA = "CUSTOM_CONFIGURATION"
        private const val SCANNERS_EXTRA = "CUSTOM_WORKFLOW_SCANNERS"

        @JvmStatic
        @JvmOverloads
        fun newIntent(
            context: Context,
            workflow: Workflow,
            configuration: HashMap<String, Serializable> = hashMapOf(),
            workflowScanners: HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>> = hashMapOf()
        ): Intent = Intent(context, WorkflowScannerActivity::class.java).apply {
            putExtra(WORKFLOW_EXTRA, workflow)
            // HashMap is Serializable, so each map goes into the intent as one Serializable extra.
            // Every key and value inside it must be Serializable as well.
            putExtra(CONFIGURATION_EXTRA, configuration)
            putExtra(SCANNERS_EXTRA, workflowScanners)
        }

        @JvmStatic
        fun forceClose(context: Context) {
            BaseActivity.forceCloseInternal(context, WorkflowScannerActivity::class.java)
        }
    }
}
