package crashreport

import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import org.json.JSONArray

/**
 * Helpers for the ANR reports kept beside the Facebook SDK's instrument reports.
 */
object CrashUtils {

    /**
     * The thread's current stack as a JSON array of frames.
     */
    @JvmStatic
    fun getStackTrace(thread: Thread): String {
        val frames = JSONArray()
        for (element in thread.stackTrace) {
            frames.put(element.toString())
        }
        return frames.toString()
    }

    /**
     * Only a thread that is running SDK code (a com.facebook frame on its stack) is reported.
     */
    @JvmStatic
    fun isReportableThread(thread: Thread): Boolean =
        thread.stackTrace.any { it.className.startsWith("com.facebook") }

    /**
     * The saved ANR reports, or an empty array when there is no report directory.
     */
    @JvmStatic
    fun listReportFiles(): Array<File> {
        val dir = InstrumentUtility.getInstrumentReportDir() ?: return arrayOf()
        val pattern = Regex("^${Analytics.Type.AnrReport.logPrefix}[0-9]+.json$")
        return dir.listFiles { _, name -> pattern.matches(name) } ?: arrayOf()
    }

    @JvmStatic
    fun sendReports(key: String, reports: JSONArray, callback: GraphRequest.Callback) {
        InstrumentUtility.sendReports(key, reports, callback)
    }
}
