/*
 * Starts the Adjust SDK when constructed and forwards event names to it. The constructor picks the
 * sandbox environment when isDebugEnvironment() is true and production otherwise. It then
 * registers lifecycle callbacks on the application so Adjust hears every activity resume and
 * pause; the other callbacks do nothing. Inside this file, AdjustEvent means the imported SDK
 * class, not the analytics one.
 */
package analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.dialog.isDebugEnvironment
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import io.ixvovel.mycrafty.MCAApplication

class AdjustTracker
    (
    app: MCAApplication,
) {
    init {
        val environment = if (isDebugEnvironment()) "sandbox" else "production"
        Adjust.onCreate(
            AdjustConfig(
                app,
                "YOUR_ADJUST_APP_TOKEN",
                environment,
            ),
        )
        app.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    private class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?,
        ) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle,
        ) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    // Works only after this instance has been built, since the init block is what starts the SDK.
    fun trackEvent(eventName: String) {
        Adjust.trackEvent(
            AdjustEvent(eventName),
        )
    }
}
