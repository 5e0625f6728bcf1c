/*
 * Records SDK-related uncaught throwables as crash reports and uploads saved ones. enable installs
 * one CrashHandler as the default uncaught exception handler and keeps the earlier handler for
 * chaining. Before installing, enable uploads stored reports through sendCrashReports.
 * ReportCallback clears them only after a successful reply. The synchronized enable guards
 * instance, so repeated calls keep the first handler.
 */
package app.crashreport

import android.util.Log
import com.facebook.GraphRequest
import com.facebook.internal.Utility
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility

internal class CrashHandler private constructor(private val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Only SDK-related throwables are recorded, but every throwable still reaches the
        // previous handler below.
        if (InstrumentUtility.isSDKRelatedException(e)) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashReport).save()
        }

        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        private val TAG = CrashHandler::class.java.canonicalName
        private var instance: CrashHandler? = null

        private class ReportComparator internal constructor() : java.util.Comparator<InstrumentData> {
            override fun compare(o1: InstrumentData, o2: InstrumentData): Int {
                // Order comes from InstrumentData's own compareTo, so the sort decides which
                // reports go first.
                return o1.compareTo(o2)
            }
        }

        private class ReportCallback internal constructor(private val reports: List<InstrumentData>) : GraphRequest.Callback {
            override fun onCompleted(response: GraphResponse) {
                try {
                    // Reports are cleared only if there is no error and the JSON has success true;
                    // any other reply, or a JSONException from a missing key, leaves them for a
                    // later enable call.
                    if (response.error == null) {
                        val graphObject = response.jsonObject
                        if (graphObject != null && graphObject.getBoolean("success")) {
                            for (report in reports) {
                                report.clear()
                            }
                        }
                    }
                } catch (e: JSONException) {
                }

            }
        }

        private fun sendCrashReports() {
            // When data processing is restricted, nothing is loaded or sent.
            if (Utility.isDataProcessingRestricted) {
                return
            }

            val reportFiles = InstrumentUtility.listExceptionReportFiles()

            val reports = arrayListOf<InstrumentData>().apply {
                reportFiles.forEach {
                    add(InstrumentData.Builder.load(it))
                }
            }
                .filter { it.isValid }
                .sortedWith(ReportComparator())

            // At most five valid reports are sent at once
            val jsonArray = JSONArray()
            for (i in 0 until min(reports.size, 5)) {
                jsonArray.put(reports[i])
            }

            // The callback gets the same first five reports that went into the array; with eight
            // valid reports, five are cleared on success and three wait.
            InstrumentUtility.sendReports("crash_reports", jsonArray, ReportCallback(reports.take(min(reports.size, 5))))
        }

        @Synchronized
        fun enable() {
            // Upload runs on every call, even when the handler is already installed.
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendCrashReports()
            }

            if (instance != null) {
                Log.w(TAG, "Already enabled!")
                return
            }

            // The captured default becomes previousHandler, so uncaughtException can pass
            // throwables on to it.
            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashHandler(previousHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }
    }
}
