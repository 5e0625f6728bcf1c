/*
 * Activity base with the same lifecycle and force-close handling as BaseActivity, plus a lateinit
 * cameraUiSettings that must be assigned before it is read. The receiver is registered in onCreate
 * or in the terminating branch of performOnCreate, and it is removed in onDestroy. Both classes
 * build the action from the same prefix string and the simple class name. A broadcast from either
 * companion's forceCloseInternal therefore reaches a matching activity of either base.
 */
package io.gallero.sdk.ui.view.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.camera.CameraUiSettings

abstract class NFBaseActivity : AppCompatActivity(), Cancelable, Licensable, Initializable,
    PermissionAware by PermissionAwareDelegate() {

    lateinit var cameraUiSettings: CameraUiSettings

    private lateinit var forceCloseBroadcastReceiver: BroadcastReceiver

    interface RtuCompanion<R : GalleroActivityResult<*>> {

        fun extractResult(resultCode: Int, data: Intent?): R
    }

    private val forceCloseActionName: String
        get() = "$RTU_UI_ACTION_FORCE_CLOSE${javaClass.simpleName}"

    /**
     * When terminateOnCreate() returns true, performOnCreate finishes with code 502 instead of
     * calling create.
     */
    protected abstract val terminateCondition: TerminateCondition

    override fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun cancelWithInvalidLicense() {
        setResult(501)
        finish()
    }

    override fun cancelWithNotInitialized() {
        Log.e(
            "GalleroSDK",
            "RTU UI screen is terminated because Gallero SDK is not initialized. Please use GalleroSDKInitializer.class for the first SDK initialization."
        )
        setResult(502)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBaseComponents()
    }

    override fun onDestroy() {
        // Fails if initBaseComponents never assigned the receiver, so onCreate or performOnCreate
        // must have run first.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forceCloseBroadcastReceiver)
        super.onDestroy()
    }

    protected open fun performOnCreate(savedInstanceState: Bundle?) {
        if (terminateCondition.terminateOnCreate()) {
            // Calls AppCompatActivity.onCreate directly and skips this class's override, which is
            // why initBaseComponents is called next.
            super.onCreate(null)
            initBaseComponents()
            cancelWithNotInitialized()
        } else {
            create(savedInstanceState)
        }
    }

    protected abstract fun create(savedInstanceState: Bundle?)

    private fun initBaseComponents() {
        init(this)

        forceCloseBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent?.action == forceCloseActionName) {
                    processForceCloseIntent(intent)
                }
            }
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(
            forceCloseBroadcastReceiver, IntentFilter(forceCloseActionName)
        )
    }

    private fun processForceCloseIntent(intent: Intent) {
        val keepResult = intent.getBooleanExtra(RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG, false)
        if (keepResult) {
            // With keepResult true, the result set so far is left unchanged and the default
            // finishCurrentState does nothing, so subclasses decide how the screen ends.
            finishCurrentState()
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    open fun finishCurrentState() {

    }

    companion object {

        private const val RTU_UI_ACTION_FORCE_CLOSE = "GALLERO_RTU_UI_ACTION_FORCE_CLOSE"
        private const val RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG =
            "GALLERO_RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG"

        fun <T> forceCloseInternal(
            context: Context,
            clazz: Class<T>,
            keepResult: Boolean = false
        ) {
            // This action equals the receiving activity's forceCloseActionName only when
            // clazz.simpleName matches that activity's runtime class name.
            val intent = Intent(RTU_UI_ACTION_FORCE_CLOSE + clazz.simpleName)
            intent.putExtra(RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG, keepResult)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }
}
