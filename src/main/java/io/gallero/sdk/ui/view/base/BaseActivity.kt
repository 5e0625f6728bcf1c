/*
 * Base for ready-to-use screen activities. It ends the screen with a result code on cancel, on an
 * invalid license, or when setup is missing, and it lets other code close the screen through a
 * local broadcast. onCreate, or the terminating path of performOnCreate, runs initBaseComponents,
 * which registers a receiver keyed to the concrete class's simple name. onDestroy unregisters that
 * receiver. forceCloseInternal sends the matching broadcast, and the receiver either finishes with
 * RESULT_CANCELED or hands over to finishCurrentState.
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
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.gallero.sdk.ui.GalleroActivityResult

abstract class BaseActivity : AppCompatActivity(), Cancelable, Licensable, Initializable, PermissionAware by PermissionAwareDelegate() {
    private lateinit var forceCloseBroadcastReceiver: BroadcastReceiver

    /**
     * performOnCreate checks this to decide whether the screen is torn down instead of built.
     */
    protected abstract val terminateCondition: TerminateCondition

    override fun cancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun cancelWithInvalidLicense() {
        // The custom code 501 separates a license failure from a plain cancel (RESULT_CANCELED)
        // and from the 502 used for missing initialization.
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
        // forceCloseBroadcastReceiver is lateinit, so this relies on initBaseComponents having run
        // in onCreate or performOnCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forceCloseBroadcastReceiver)
        super.onDestroy()
    }

    protected open fun performOnCreate(savedInstanceState: Bundle?) {
        if (terminateCondition.terminateOnCreate()) {
            // super here is AppCompatActivity, so this class's onCreate override and its
            // initBaseComponents call are skipped; that is why initBaseComponents is called
            // explicitly before finishing with code 502.
            super.onCreate(null)
            initBaseComponents()
            cancelWithNotInitialized()
        } else {
            create(savedInstanceState)
        }
    }

    protected abstract fun create(savedInstanceState: Bundle?)

    /**
     * Registers the receiver that closes this screen on a force-close broadcast.
     */
    private fun initBaseComponents() {
        init(this)

        forceCloseBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // The intent filter already limits the action; this check repeats it and also
                // drops a null intent.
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
            // finishCurrentState is empty in this class, so unless a subclass overrides it the
            // screen stays open and keeps whatever result was already set.
            finishCurrentState()
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Add fragment to the container
     */
    protected fun addFragment(containerId: Int, fragment: Fragment, tag: String = "") {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // An empty tag, the default, adds the fragment without a tag; commit schedules the
        // transaction rather than running it at once.
        if (tag.isEmpty()) {
            fragmentTransaction.add(containerId, fragment)
        } else {
            fragmentTransaction.add(containerId, fragment, tag)
        }
        fragmentTransaction.commit()
    }

    /**
     * Lets a screen's companion turn the resultCode and data of its finished activity into a typed
     * result.
     */
    interface RtuCompanion<R : GalleroActivityResult<*>> {
        fun extractResult(resultCode: Int, data: Intent?): R
    }

    open fun finishCurrentState() {

    }

    /**
     * Uses the runtime class, so each subclass listens on its own action; a subclass named
     * ScanActivity, for example, gets GALLERO_RTU_UI_ACTION_FORCE_CLOSEScanActivity.
     */
    private val forceCloseActionName: String
        get() = "$RTU_UI_ACTION_FORCE_CLOSE${javaClass.simpleName}"

    companion object {

        private const val RTU_UI_ACTION_FORCE_CLOSE = "GALLERO_RTU_UI_ACTION_FORCE_CLOSE"
        private const val RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG =
            "GALLERO_RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG"

        fun <T> forceCloseInternal(
            context: Context,
            clazz: Class<T>,
            keepResult: Boolean = false
        ) {
            // Only activities whose runtime class simple name equals clazz.simpleName receive
            // this, so passing a base class does not reach its subclasses; keepResult defaults to
            // false, which cancels the screen.
            val intent = Intent(RTU_UI_ACTION_FORCE_CLOSE + clazz.simpleName)
            intent.putExtra(RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG, keepResult)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }
}
