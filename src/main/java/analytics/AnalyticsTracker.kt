/*
 * Sends each AnalyticsMessage to every platform it lists. Adjust gets only the event name, while
 * Firebase, Facebook and Iterable also get the message bundle. Before dispatch, the tracker adds a
 * version, the signed-in Firebase uid and the stored company id to the bundle. Iterable events and
 * email updates are skipped whenever the session store has iterableEnabled off.
 */
package analytics

import app.session.SessionStore
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.facebook.appevents.AppEventsLogger
import io.ixvovel.mycrafty.MCAApplication
import io.ixvovel.mycrafty.utils.logging.Logger
import user.tracking.UserTracker

class AnalyticsTracker(
    application: MCAApplication,
    private val iterableTracker: IterableTracker,
    private val adjustTracker: AdjustTracker,
    private val firebaseAuth: FirebaseAuth,
    private val appSettings: SessionStore,
) : UserTracker {
    private val appEventsLogger: AppEventsLogger = AppEventsLogger.newLogger(application.applicationContext)
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(application)

    private fun addCommonParams(message: AnalyticsMessage) {

        message.
        putParameter("version", "1.33.0")

        // uid and companyId are added only when non-null, so a signed-out user's events carry no
        // userId key.
        val userId = firebaseAuth.uid
        if (userId != null) {
            message.putParameter("userId", userId)
        }

        val companyId = appSettings.companyId
        if (companyId != null) {
            message.putParameter("companyId", companyId)
        }
    }

    /**
     * Sends the message to its platforms; screens report their events through this.
     */
    fun track(message: AnalyticsMessage) = onUserUpdated(message)

    override fun onUserUpdated(message: AnalyticsMessage) {
        // Runs before the loop so the common parameters are already in the bundle that each
        // platform reads. The message is changed in place, so sending it twice just overwrites the
        // same keys.
        addCommonParams(message)

        Logger.log("Analytics, iterableEnabled: ${appSettings.iterableEnabled}, event class: ${message.javaClass.simpleName} -> $message")

        for (platform in message.platforms) {
            // A platform entry of a type not listed here is passed over.
            when (platform) {
                is AdjustEvent ->
                    adjustTracker
                        .trackEvent(
                            platform.name,
                        )
                is FirebaseEvent ->
                    firebaseAnalytics.logEvent(
                        platform.name,
                        message.bundle,
                    )
                is FacebookEvent ->
                    appEventsLogger.logEvent(
                        platform.name,
                        message.bundle,
                    )
                is IterableEvent ->
                    if (appSettings.iterableEnabled) {
                        iterableTracker
                            .trackEvent(
                                platform.name,
                                message.bundle,
                            )
                    }
            }
        }
    }

    /**
     * onLogout only flushes queued Iterable events; logging the Iterable user out is the separate
     * logout() call.
     */
    override fun onLogout() {
        iterableTracker.flush()
    }

    fun logout() {
        iterableTracker.logout()
    }

    override fun setEmailForIterable(email: String?) {
        if (appSettings.iterableEnabled) {
            iterableTracker.setUserEmail(email)
        }
    }
}
