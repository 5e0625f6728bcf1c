/*
 * Builds and installs the licensing object from the application context. The license key comes
 * from default shared preferences first, then from the manifest meta-data, and is otherwise null.
 * Both public methods are synchronized on the object, so initialize and getInstance never
 * interleave across threads.
 */
package valdeto

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.preference.PreferenceManager
import io.gallero.sap.ValdeTo
import io.gallero.sdk.util.log.Logger
import logging.LoggerFactory

/**
 * Holds one process-wide ValdeTo, which is null until initialize runs.
 */
object GalleroLicenser {
    private var sdkInstance: ValdeTo? = null

    private fun createManager(context: Context): ValdeTo {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val valdeTo = ValdeTo()
        // Preferences take priority over the manifest, and a stored empty string is used as it is
        // instead of falling back.
        val licenseKey = when {
            sharedPreferences.contains("GALLERO_SDK_LICENSE_KEY") -> {
                sharedPreferences.getString("GALLERO_SDK_LICENSE_KEY", "")
            }
            else -> {
                // If the app's own package cannot be found, the key ends up null.
                try {
                    val applicationInfo: ApplicationInfo =
                        context.packageManager.getApplicationInfo(
                            context.packageName,
                            PackageManager.GET_META_DATA
                        )
                    val bundle: Bundle? = applicationInfo.metaData
                    // Manifest meta-data may be missing entirely, so a null bundle also yields a
                    // null key.
                    if (bundle != null && bundle.containsKey("GALLERO_SDK_LICENSE_KEY")) {
                        bundle.getString("GALLERO_SDK_LICENSE_KEY")
                    } else null
                } catch (ignored: PackageManager.NameNotFoundException) {
                    null
                }
            }
        }
        val logger: Logger = LoggerFactory.getLogger()
        logger.logMessage("Gallero licensing", "Application ID: ${context.packageName}")
        // The license key itself is kept out of the log.
        logger.logMessage("Gallero licensing", "License: ${if (licenseKey.isNullOrEmpty()) licenseKey else "***"}")
        // The key handed to install may be null or empty.
        valdeTo.install(context, licenseKey)
        return valdeTo
    }

    /**
     * [context] Application or Activity context. If any Activity context is passed then context is internally converted to Application context.
     */
    @JvmStatic
    @Synchronized
    fun initialize(context: Context) {
        // Each call creates and installs a new ValdeTo that replaces any earlier one.
        sdkInstance = createManager(context.applicationContext)

    }

    @JvmStatic
    @Synchronized
    @Throws(IllegalStateException::class)
    fun getInstance(): ValdeTo {
        // The error call throws IllegalStateException when initialize has not yet stored an
        // instance.
        return sdkInstance ?: error(
            "Gallero SDK is not initialized. Please use GalleroSDKInitializer.class for the first SDK initialization."
        )
    }
}
