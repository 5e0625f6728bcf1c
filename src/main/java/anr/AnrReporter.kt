/*
 * Starts ANR reporting once per process and uploads saved reports. initialize sets the started
 * flag atomically and sends stored reports when Facebook auto-logging of app events is on. It then
 * starts AnrMonitor's watchdog. sendReports loads every report file, keeps the valid ones, sorts
 * them and posts at most five under anr_reports. The files are deleted only after a success
 * response.
 */
package anr

import app.crashshield.CrashShieldHandler
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import crashreport.Analytics
import crashreport.CrashUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException

object AnrReporter {
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (CrashShieldHandler.isReported(AnrReporter::class.java)) {
            return
        }

        try {
            // getAndSet makes any later call return here, so the watchdog is scheduled once.
            if (started.getAndSet(true)) {
                return
            }

            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendReports()
            }

            AnrMonitor.startWatchdog()
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrReporter::class.java)
        }
    }

    @JvmStatic
    fun sendReports() {
        if (CrashShieldHandler.isReported(AnrReporter::class.java)) {
            return
        }

        try {
            // While data processing is restricted, nothing is loaded, sent or deleted.
            if (Utility.isDataProcessingRestricted) {
                return
            }

            fun compareLogs(
                l: Analytics,
                r: Analytics,
            ): Int = l.compareTo(r)

            val sortedReports =
                CrashUtils
                    .listReportFiles()
                    .map(Analytics.AnalyticsLogger::load)
                    .filter { it.isValid() }
                    .sortedWith(::compareLogs)

            val jsonReports = JSONArray()
            // Caps the batch: eight valid reports send the first five in sort order, and three
            // send all three.
            val reportCount = min(sortedReports.size, 5)

            for (index in 0 until reportCount) {
                jsonReports.put(sortedReports[index])
            }

            CrashUtils.sendReports(
                "anr_reports",
                jsonReports,
                object : GraphRequest.Callback {
                    override fun onCompleted(response: GraphResponse) {
                        try {
                            if (response.error == null &&
                                response.jsonObject?.getBoolean("success") == true
                            ) {
                                // Deletes the same first reportCount reports that were sent. On an
                                // error, a false success flag or a JSON failure, the files stay
                                // for the next call.
                                for (report in sortedReports.take(reportCount)) {
                                    report.delete()
                                }
                            }
                        } catch (jsonException: JSONException) {
                            // ignore, do not remove the crash logs
                        }
                    }
                },
            )

        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrReporter::class.java)
        }
    }
}
