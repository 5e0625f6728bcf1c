package app.crashreport

import android.util.Log
import com.facebook.GraphRequest
import com.facebook.internal.Utility
import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONException
import t4.a_2
import t4.b_2
import t4.f_2

/**
 * Chains to the handler that was the default before installation, so earlier crash handling still
 * runs.
 */
internal class CrashHandler private constructor(private val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Only throwables passing f_2.e are recorded, but every throwable still reaches the
        // previous handler below.
        if (f_2.e(e)) {
            a_2.b(e)
            b_2.a_2.b(e, b_2.c_2.CrashReport).c()
        }

        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        private val TAG = CrashHandler::class.java.canonicalName
        private var instance: CrashHandler? = null

        private class ReportComparator internal constructor() : java.util.Comparator<b_2> {
            override fun compare(o1: b_2, o2: b_2): Int {
                return o1.b(o2)
            }
        }

        private class ReportCallback internal constructor(private val reports: List<b_2>) : GraphRequest.b_2 {
            override fun b(response: GraphResponse) {
                try {
                    if (response.error == null) {
                        val graphObject = response.jsonObject
                        // getBoolean throws JSONException if success is missing or not a boolean;
                        // that is caught below and the reports are left untouched.
                        if (graphObject != null && graphObject.getBoolean("success")) {
                            for (report in reports) {
                                report.a()
                            }
                        }
                    }
                } catch (e: JSONException) {
                }

            }
        }

        private fun sendCrashReports() {
            if (Utility.isDataProcessingRestricted) {
                return
            }

            val reportFiles = f_2.i()

            // Invalid reports are filtered before sorting, so the first five in ReportComparator
            // order are the ones sent.
            val reports = arrayListOf<b_2>().apply {
                reportFiles.forEach {
                    add(b_2.a_2.d(it))
                }
            }
                .filter { it.isValid }
                .sortedWith(ReportComparator())

            // At most five valid reports are sent at once
            val jsonArray = JSONArray()
            for (i in 0 until min(reports.size, 5)) {
                jsonArray.put(reports[i])
            }

            f_2.k("crash_reports", jsonArray, ReportCallback(reports))
        }

        @Synchronized
        fun enable() {
            // Reports are sent on every call, even when the handler is already installed.
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                sendCrashReports()
            }

            if (instance != null) {
                Log.w(TAG, "Already enabled!")
                return
            }

            // If no default was set, exceptions are only recorded and not passed on.
            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashHandler(previousHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }
    }
}
