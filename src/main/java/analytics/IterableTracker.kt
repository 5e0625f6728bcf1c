/*
 * Starts the Iterable SDK with a default config when constructed, and wraps its flush, logout,
 * email and event calls.
 */
package analytics

import android.os.Bundle
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig
import io.ixvovel.mycrafty.MCAApplication
import org.json.JSONObject

class IterableTracker(
    application: MCAApplication,
) {
    private val iterableApi: IterableApi = IterableApi.getInstance()

    init {
        val config = IterableConfig.Builder().build()
        IterableApi.initialize(
            application,
            "YOUR_ITERABLE_API_KEY",
            config,
        )
    }

    fun flush() {
        iterableApi.flush()
    }

    fun logout() {
        iterableApi.logout()
    }

    fun trackEvent(
        eventName: String,
        bundle: Bundle,
    ) {
        val dataFields = JSONObject()

        // Copies every bundle key into a JSON object so the SDK gets the parameters as data
        // fields; an empty bundle yields an empty object.
        for (key in bundle.keySet()) {
            dataFields.put(key, JSONObject.wrap(bundle[key]))
        }

        iterableApi.track(eventName, dataFields)
    }

    fun setUserEmail(email: String?) {
        iterableApi.setEmail(email)
    }
}
