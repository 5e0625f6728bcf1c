/*
 * Base activity for the NFC passport screen. On first creation it copies the Serializable values
 * of the "CUSTOM_CONFIGURATION" bundle into a map and adds the fragment that the subclass builds
 * from that map. After recreation, the fragment the fragment manager restored is used instead.
 * While the screen is resumed, tag discoveries come back to this instance as single-top intents.
 * Both the launching intent and later intents pass their tag to the fragment, which is found by
 * its tag.
 */
package io.gallero.sdk.ui.view.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import io.gallero.sdk.ui.view.base.BaseActivity
import io.gallero.sdk.ui.view.nfc.entity.NfcPassportScanningResult
import java.io.Serializable

/**
 * Hosts the NFC passport fragment, hands it the NFC tags that reach this activity and returns
 * the scanning result under "rtuResult".
 */
abstract class BaseNfcPassportActivity : BaseActivity() {

    /**
     * Subclasses build the fragment here. It is called only when there is no saved state.
     */
    protected abstract fun createFragment(configuration: Map<String, Serializable>): BaseNfcPassportFragment

    @Suppress("DEPRECATION")
    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        if (savedInstanceState == null) {
            val bundle = intent.getBundleExtra("CUSTOM_CONFIGURATION")
            val configuration = hashMapOf<String, Serializable>()
            // A missing bundle gives an empty map. Keys whose value reads back as null are left
            // out.
            bundle?.keySet()?.forEach { key ->
                bundle.getSerializable(key)?.let { configuration[key] = it }
            }
            addFragment(CONTAINER_ID, createFragment(configuration), BaseNfcPassportFragment.TAG)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // If the fragment's onBackPressed returns true, it has handled the press. If it
                // returns false, or no fragment is found, the screen is cancelled.
                if (nfcFragment()?.onBackPressed() != true) cancel()
            }
        })
        // The launching intent can itself carry a tag. An intent without EXTRA_TAG is ignored in
        // handleNfcIntent.
        intent?.let { handleNfcIntent(it) }
    }

    override fun onResume() {
        super.onResume()
        // Tags discovered while the screen is in front come to this activity.
        NfcAdapter.getDefaultAdapter(this)?.let { adapter ->
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            val pendingIntent = PendingIntent.getActivity(
                this, 0, Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), flags
            )
            // Null intent filters and null tech lists let every discovered tag through.
            adapter.enableForegroundDispatch(this, pendingIntent, null, null)
        }
    }

    override fun onPause() {
        // Foreground dispatch may only stay enabled while the activity is resumed, so it is turned
        // off before super.onPause.
        NfcAdapter.getDefaultAdapter(this)?.disableForegroundDispatch(this)
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNfcIntent(intent)
    }

    @Suppress("DEPRECATION")
    private fun handleNfcIntent(intent: Intent) {
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) ?: return
        nfcFragment()?.processNfcTag(tag)
    }

    private fun nfcFragment(): BaseNfcPassportFragment? =
        supportFragmentManager.findFragmentByTag(BaseNfcPassportFragment.TAG) as? BaseNfcPassportFragment

    /**
     * Puts the scanning result under "rtuResult" with RESULT_OK and closes the screen.
     */
    fun finishWithResult(result: NfcPassportScanningResult) {
        setResult(Activity.RESULT_OK, Intent().putExtra("rtuResult", result))
        finish()
    }

    companion object {
        /**
         * A fixed container id lets the fragment manager put a restored fragment back into the
         * container after recreation.
         */
        private const val CONTAINER_ID = 0x0f1a5c03
    }
}
