package crashreport

import android.os.Build
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentUtility
import java.io.File
import org.json.JSONObject

/**
 * One saved instrument report (an ANR or an exception), kept as a JSON file in the instrument
 * report directory in the format of the Facebook SDK's InstrumentData, with the ANR type added.
 */
class Analytics private constructor(
    private val filename: String,
    private val type: Type,
    private val appVersion: String?,
    private val cause: String?,
    private val stackTrace: String?,
    private val timestamp: Long?,
) : Comparable<Analytics> {

    enum class Type(val logPrefix: String) {
        Unknown("unknown"),
        AnrReport("anr_log_"),
        CrashReport("crash_log_"),
        CrashShield("shield_log_"),
        ThreadCheck("thread_check_log_"),
    }

    /**
     * An ANR report: the system's short message and the main thread's stack.
     */
    object AnalyticsLogger {
        @JvmStatic
        fun create(cause: String?, stackTrace: String?): Analytics = newReport(Type.AnrReport, cause, stackTrace)

        @JvmStatic
        fun load(file: File): Analytics {
            val name = file.name
            val type = Type.values().firstOrNull { it != Type.Unknown && name.startsWith(it.logPrefix) } ?: Type.Unknown
            val json = InstrumentUtility.readFile(name, true)
            return Analytics(
                name,
                type,
                json?.optString("app_version", null),
                json?.optString("reason", null),
                json?.optString("callstack", null),
                json?.optLong("timestamp", 0)?.takeIf { it != 0L },
            )
        }
    }

    /**
     * An exception report of the given type.
     */
    object Factory {
        @JvmStatic
        fun create(t: Throwable?, type: Type): Analytics =
            newReport(type, InstrumentUtility.getCause(t), InstrumentUtility.getStackTrace(t))
    }

    fun isValid(): Boolean = type != Type.Unknown && stackTrace != null && timestamp != null

    fun save() {
        if (isValid()) {
            InstrumentUtility.writeFile(filename, toString())
        }
    }

    fun delete() {
        InstrumentUtility.deleteFile(filename)
    }

    /**
     * Newest first; a report without a timestamp sorts before the others.
     */
    override fun compareTo(other: Analytics): Int {
        val mine = timestamp ?: return -1
        val theirs = other.timestamp ?: return 1
        return theirs.compareTo(mine)
    }

    override fun toString(): String {
        val params = JSONObject()
        params.put("device_os_version", Build.VERSION.RELEASE)
        params.put("device_model", Build.MODEL)
        appVersion?.let { params.put("app_version", it) }
        timestamp?.let { params.put("timestamp", it) }
        cause?.let { params.put("reason", it) }
        stackTrace?.let { params.put("callstack", it) }
        params.put("type", type.name)
        return params.toString()
    }

    private companion object {
        fun newReport(type: Type, cause: String?, stackTrace: String?): Analytics {
            val timestamp = System.currentTimeMillis() / 1000
            return Analytics("${type.logPrefix}$timestamp.json", type, Utility.getAppVersion(), cause, stackTrace, timestamp)
        }
    }
}
