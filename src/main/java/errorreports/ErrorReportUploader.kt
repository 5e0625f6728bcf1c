package errorreports

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.errorreport.ErrorReportData
import org.json.JSONArray
import org.json.JSONException
import java.io.File
import java.io.FilenameFilter

/**
 * Collects the stored error report files and uploads them in one "error_reports" request.
 */
internal object ErrorReportUploader
{

    internal object ErrorLogFilter: FilenameFilter
    {
        override fun accept(file: File?, s: String): Boolean
        {
            // The whole name must match: "error_log_", one or more digits, then the ".json"
            // ending. Other files in the directory are skipped.
            return Regex(String.format("^%s[0-9]+.json$", "error_log_")).matches(s)
        }
    }

    /**
     * Uploads the stored error reports if [FacebookSdk.getAutoLogAppEventsEnabled] is true.
     */
    @JvmStatic
    fun sendIfEnabled()
    {
        if (FacebookSdk.getAutoLogAppEventsEnabled())
        {
            uploadErrorReports()
        }
    }

    private const val maxReportsToUpload: Int = 1000


    /** Returns the error log files stored in the instrument report directory, or an empty array if there is none. */
    @JvmStatic
    fun listReportFiles(): Array<File>
    {
        // A missing report directory, or a null result from listFiles, both give an empty array.
        return InstrumentUtility.getInstrumentReportDir()?.let {
            it.listFiles(ErrorLogFilter)
        } ?: arrayOf()
    }

    /**
     * Creates an error report from the given string and saves it; failures are ignored.
     * @param t the error that will be processed
     */
    @JvmStatic
    fun saveReport(t: String?)
    {
        try
        {
            // Errors from building or saving the report are swallowed, so saving never throws to
            // the caller.
            ErrorReportData(t).save()
        }
        catch (e: Exception)
        {

        }
    }

    /**
     * Gets the valid error report files, sorts them and uploads up to [maxReportsToUpload] of them.
     * The report files are deleted only when the response reports success.
     */
    @JvmStatic
    fun uploadErrorReports()
    {
        // While data processing is restricted, nothing is read or sent, and the files stay on
        // disk.
        if (Utility.isDataProcessingRestricted)
        {
            return
        }
        val reportFileArray = listReportFiles()
        val ml = ArrayList<ErrorReportData>()
        for (reportFile in reportFileArray)
        {
            val errorReport = ErrorReportData(reportFile)
            if (errorReport.isValid)
            {
                ml.add(errorReport)
            }
        }
        // The order set here decides which reports fit under maxReportsToUpload.
        ml.sortWith(ErrorReportComparator)
        val array = JSONArray()
        for (i in 0 until Math.min(ml.size, maxReportsToUpload))
        {
            array.put(ml[i])
        }

        InstrumentUtility.sendReports("error_reports", array, GraphRequest.Callback {
            try
            {
                // A missing "success" key throws a JSONException, which is caught. In that case,
                // and on any request error, the files are kept for a later run.
                if (it.error == null)
                {
                    val jsonObject = it.getJSONObject()
                    if (jsonObject != null && jsonObject.getBoolean("success"))
                    {
                        for (report in ml.take(maxReportsToUpload))
                        {
                            report.clear()
                        }
                    }
                }
            }
            catch (e: JSONException)
            {
            }
        })
    }

    object ErrorReportComparator: Comparator<ErrorReportData>
    {
        fun compareReports(o1: ErrorReportData, o2: ErrorReportData): Int
        {
            return o1.compareTo(o2)
        }

        override fun compare(o1: ErrorReportData, o2: ErrorReportData): Int = compareReports(o1, o2)
    }
}
