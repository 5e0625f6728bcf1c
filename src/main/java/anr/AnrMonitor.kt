/*
 * Watches for application-not-responding errors in this app and saves each new one as a report.
 * startWatchdog schedules Poller on a single background thread every 500 ms, starting at once.
 * Each run gets the ActivityManager through the Facebook SDK's application context and hands it to
 * reportErrorState. That method reads the processes in error state and keeps NOT_RESPONDING
 * entries whose uid matches this process. It captures the main thread's stack and saves it unless
 * it equals the last one saved. Every entry point returns early once CrashShieldHandler holds a
 * report for it.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import app.crashshield.CrashShieldHandler
import com.facebook.FacebookSdk
import crashreport.Analytics
import crashreport.CrashUtils
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object AnrMonitor {
    /**
     * Uid of this process, used to keep only this app's ANR entries.
     */
    private val myUid = Process.myUid()

    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Last saved stack trace, so an ANR that shows the same stack over several polls is saved
     * once.
     */
    private var lastMessage = ""

    private val checker: Runnable = Poller

    /**
     * Catches everything, because a task that throws cancels all later runs of
     * scheduleAtFixedRate. Plain exceptions are dropped, and other throwables go to CrashShieldHandler.
     */
    private object Poller : Runnable {
        override fun run() {
            if (CrashShieldHandler.isReported(this)) {
                return
            }

            try {
                val activityManager =
                    FacebookSdk.getApplicationContext()
                        .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                reportErrorState(activityManager)
            } catch (_: Exception) {
                // ignore
            } catch (t: Throwable) {
                CrashShieldHandler.report(t, this)
            }
        }
    }

    @JvmStatic
    fun reportErrorState(activityManager: ActivityManager?) {
        if (CrashShieldHandler.isReported(AnrMonitor::class.java)) {
            return
        }

        try {
            // A null manager or a null list ends the call with nothing saved.
            val errorProcesses = activityManager?.processesInErrorState ?: return

            for (processErrorInfo in errorProcesses) {
                if (processErrorInfo.condition ==
                    ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                ) {
                    if (processErrorInfo.uid != myUid) {
                        // this ANR does not belong to our app, ignore
                        continue
                    }

                    val mainLooper = Looper.getMainLooper()
                    val mainThread = mainLooper.thread
                    val stacktrace = CrashUtils.getStackTrace(mainThread)

                    // Checked against lastMessage, so stacks A, A, B in a row save A once, then B.
                    if ((stacktrace == lastMessage) || !CrashUtils.isReportableThread(mainThread)) {
                        // ignore duplicate reports and threads that should not be reported
                        continue
                    }

                    lastMessage = stacktrace

                    Analytics.AnalyticsLogger
                        .create(processErrorInfo.shortMsg, stacktrace)
                        .save()
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrMonitor::class.java)
        }
    }

    // Polls for ANRs every 500 ms
    @JvmStatic
    fun startWatchdog() {
        if (CrashShieldHandler.isReported(AnrMonitor::class.java)) {
            return
        }

        try {
            executor.scheduleAtFixedRate(checker, 0, 500, TimeUnit.MILLISECONDS)
        } catch (t: Throwable) {
            CrashShieldHandler.report(t, AnrMonitor::class.java)
        }
    }
}
