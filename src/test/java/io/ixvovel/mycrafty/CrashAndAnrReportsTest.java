/*
 * Checks how the app's start and the Facebook SDK's instrumentation save and upload crash, error
 * and ANR reports under Robolectric. A shadow of ActivityManager hands out the system's
 * error-state list from a static field, so a test can fake a hang of this process. recordUploads
 * wraps the SDK executor: each task submitted from within InstrumentUtility.sendReports has its
 * caller's stack noted and releases a semaphore when it ends, and awaitUploads waits on that
 * semaphore. Two application subclasses put one crash report and one error report on disk before
 * MCAApplication.onCreate runs. All this state is static, so clear() restores the executor and
 * options and deletes report files after each test.
 */
package io.ixvovel.mycrafty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.IActivityManager;
import android.os.Looper;
import android.os.Process;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import anr.AnrReporter;
import crashreport.Analytics;
import crashreport.CrashUtils;
import errorreports.ErrorReportUploader;

/**
 * What MCAApplication starts once the Facebook SDK is up: the upload of reports saved by an
 * earlier run, the crash handler and the ANR watchdog. The system's error states come from the
 * shadow below; the network fails here, so every upload attempt fails.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = CrashAndAnrReportsTest.SystemErrorStates.class)
public class CrashAndAnrReportsTest {

    /** The system's list of processes in an error state (none unless a test sets one). */
    @Implements(ActivityManager.class)
    public static class SystemErrorStates extends ShadowActivityManager {
        /**
         * Volatile so that a list set on the test thread is seen by whichever thread queries the
         * service; clear() puts it back to null.
         */
        static volatile List<ActivityManager.ProcessErrorStateInfo> states;

        @Implementation
        protected static IActivityManager getService() {
            // Calls matching a method of the anonymous object are delegated to it, so
            // getProcessesInErrorState returns whatever the test stored in states.
            return ReflectionHelpers.createDelegatingProxy(IActivityManager.class, new Object() {
                public List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
                    return states;
                }
            });
        }
    }

    /** An upload that the server accepts, answered at once. */
    @Implements(GraphRequest.class)
    public static class AcceptedUploads {
        @RealObject GraphRequest request;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() throws JSONException {
            // The callback runs synchronously with a response whose JSON body holds success true,
            // so the caller sees an accepted upload without any network.
            request.getCallback().onCompleted(
                    new GraphResponse(request, null, "", new JSONObject().put("success", true)));
            return null;
        }
    }

    /** A start that finds a crash and an error report of an earlier run on disk. */
    public static class AppWithSavedReports extends MCAApplication {
        @Override public void onCreate() {
            // Emptying the report folder first makes the later counts exact: one crash file and
            // one error file.
            clearReports();
            InstrumentData.Builder.build(new IllegalStateException("earlier run"), InstrumentData.Type.CrashReport).save();
            ErrorReportUploader.saveReport("earlier error");
            // Must come before super.onCreate, so that the uploads the start triggers already pass
            // through the recording executor.
            recordUploads();
            super.onCreate();
        }
    }

    /** The same start under the "limited data use" option. */
    public static class RestrictedAppWithSavedReports extends AppWithSavedReports {
        @Override public void onCreate() {
            // Limited data use with country and state 0; the test expects that no upload is handed
            // to the executor at all.
            FacebookSdk.setDataProcessingOptions(new String[] {"LDU"}, 0, 0);
            super.onCreate();
        }
    }

    /**
     * Holds one stack string per recorded upload; a CopyOnWriteArrayList because the wrapper may
     * be called from several threads.
     */
    static final List<String> uploads = new CopyOnWriteArrayList<>();
    /**
     * Gets one permit per finished upload, whether it succeeded or not.
     */
    static final Semaphore uploaded = new Semaphore(0);
    /**
     * The SDK's own executor, kept so tasks still run on it and so clear() can put it back.
     */
    static Executor sdkExecutor;

    /** Notes each report upload handed to the SDK's executor (the caller's stack) and its end. */
    static void recordUploads() {
        sdkExecutor = FacebookSdk.getExecutor();
        FacebookSdk.setExecutor(task -> {
            // The stack of the thread submitting the task tells which code asked for the upload;
            // anything not coming through InstrumentUtility.sendReports is passed on unrecorded.
            String stack = Arrays.toString(new Throwable().getStackTrace());
            if (!stack.contains("InstrumentUtility.sendReports")) {
                sdkExecutor.execute(task);
                return;
            }
            uploads.add(stack);
            sdkExecutor.execute(() -> {
                try {
                    task.run();
                } finally {
                    // Released in finally, so an upload that fails, as every one does without a
                    // network, still counts as finished.
                    uploaded.release();
                }
            });
        });
    }

    static void awaitUploads(int count) throws InterruptedException {
        // Fails when fewer than count uploads end within ten seconds.
        assertTrue(uploaded.tryAcquire(count, 10, TimeUnit.SECONDS));
        // The failed requests' callbacks run on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact count, so an extra unexpected upload also fails the test.
        assertEquals(count, uploads.size());
    }

    @After
    public void clear() {
        SystemErrorStates.states = null;
        // Only set when recordUploads ran; the empty array drops the "LDU" option a restricted
        // start may have set.
        if (sdkExecutor != null) {
            FacebookSdk.setExecutor(sdkExecutor);
            FacebookSdk.setDataProcessingOptions(new String[0]);
            uploads.clear();
            uploaded.drainPermits();
        }
        clearReports();
    }

    static void clearReports() {
        // Deletes the files but keeps the folder itself.
        for (File file : InstrumentUtility.getInstrumentReportDir().listFiles()) {
            file.delete();
        }
    }

    @Test
    @Config(application = AppWithSavedReports.class)
    public void startUploadsSavedCrashAndErrorReportsAndKeepsThemWhenTheUploadFails() throws Exception {
        awaitUploads(2);

        // The crash report goes out first, from the crash handler, and the error report second,
        // from ErrorReportUploader.
        assertTrue(uploads.get(0).contains("app.crashreport.CrashHandler"));
        assertTrue(uploads.get(1).contains("errorreports.ErrorReportUploader.uploadErrorReports"));
        // Both files remain, since their uploads failed.
        assertEquals(1, InstrumentUtility.listExceptionReportFiles().length);
        assertEquals(1, ErrorReportUploader.listReportFiles().length);
    }

    @Test
    @Config(application = RestrictedAppWithSavedReports.class)
    public void limitedDataUseSendsNothing() {
        // Checked right after the start, without waiting: nothing was submitted, and both saved
        // files stay on disk.
        assertTrue(uploads.isEmpty());
        assertEquals(1, InstrumentUtility.listExceptionReportFiles().length);
        assertEquals(1, ErrorReportUploader.listReportFiles().length);
    }

    @Test
    public void mainThreadHangingInSdkCodeIsSavedAsAnAnrReport() throws Exception {
        clearReports();
        // An error state marked NOT_RESPONDING for this process's own uid; its shortMsg should
        // become the report's reason.
        ActivityManager.ProcessErrorStateInfo anr = new ActivityManager.ProcessErrorStateInfo();
        anr.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
        anr.uid = Process.myUid();
        anr.shortMsg = "Input dispatching timed out";
        SystemErrorStates.states = Collections.singletonList(anr);

        List<File> saved = new ArrayList<>();
        // The callback runs inside the SDK's sdkInitialize, on the main thread, until the watchdog
        // has seen the hang.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication(), () -> saved.addAll(waitForAnrReports(5000)));

        // The callstack must show sdkInitialize because the main thread was held inside it when
        // the watchdog looked.
        assertEquals(1, saved.size());
        JSONObject report = new JSONObject(new String(Files.readAllBytes(saved.get(0).toPath())));
        assertEquals("Input dispatching timed out", report.getString("reason"));
        assertEquals("AnrReport", report.getString("type"));
        assertTrue(report.getString("callstack").contains("com.facebook.FacebookSdk.sdkInitialize"));
    }

    @Test
    public void savedAnrReportsGoOutInOneRequestAndStayWhenItFails() throws Exception {
        clearReports();
        // A saved ANR report whose callstack names an SDK frame; recordUploads is set up here
        // because no application subclass does it for this test.
        Analytics.AnalyticsLogger.create("Input dispatching timed out", "[\"com.facebook.X.run\"]").save();
        recordUploads();

        AnrReporter.sendReports();

        awaitUploads(1);
        assertTrue(uploads.get(0).contains("anr.AnrReporter.sendReports"));
        // The report stays on disk, since the single request failed.
        assertEquals(1, CrashUtils.listReportFiles().length);
    }

    @Test
    @Config(instrumentedPackages = "com.facebook.GraphRequest", shadows = AcceptedUploads.class)
    public void anAcceptedUploadRemovesOnlyTheFiveAnrReportsItSent() throws Exception {
        clearReports();
        // Seven ANR files with timestamps 1700000000 to 1700000006.
        for (int i = 0; i < 7; i++) {
            InstrumentUtility.writeFile("anr_log_" + (1700000000 + i) + ".json", new JSONObject()
                    .put("timestamp", 1700000000 + i).put("reason", "Input dispatching timed out")
                    .put("callstack", "[\"com.facebook.X.run\"]").put("type", "AnrReport").toString());
        }

        AnrReporter.sendReports();

        // 7 saved minus the 5 sent in the accepted request leaves 2 files.
        assertEquals(2, CrashUtils.listReportFiles().length);
    }

    @Test
    public void hangOutsideSdkCodeIsNotSaved() {
        clearReports();
        // This error state has no shortMsg and the main thread is not in SDK code, so after 1.5
        // seconds no report is expected.
        ActivityManager.ProcessErrorStateInfo anr = new ActivityManager.ProcessErrorStateInfo();
        anr.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
        anr.uid = Process.myUid();
        SystemErrorStates.states = Collections.singletonList(anr);

        assertEquals(0, waitForAnrReports(1500).size());
    }

    @Test
    public void crashInSdkCodeIsRecordedByTheHandler() throws Exception {
        clearReports();
        // The test expects the null executor to be rejected inside FacebookSdk.setExecutor, so the
        // thread dies with an SDK frame on its stack.
        crashOnAThread(() -> FacebookSdk.setExecutor(null));

        File[] reports = InstrumentUtility.listExceptionReportFiles();
        assertEquals(1, reports.length);
        JSONObject report = new JSONObject(new String(Files.readAllBytes(reports[0].toPath())));
        assertEquals("CrashReport", report.getString("type"));
        assertTrue(report.getString("callstack").contains("com.facebook.FacebookSdk.setExecutor"));
    }

    @Test
    public void crashOutsideSdkCodeIsNotRecorded() throws Exception {
        clearReports();
        crashOnAThread(() -> {
            // A crash whose stack has no SDK frame, which the handler is expected to leave
            // unsaved.
            throw new IllegalStateException("app bug");
        });

        assertEquals(0, InstrumentUtility.listExceptionReportFiles().length);
    }

    private static void crashOnAThread(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        // An uncaught exception is handled on the dying thread before it ends, so after join the
        // handler has already written or skipped its file.
        thread.join();
    }

    /**
     * Polls every 50 ms until some report file exists or the time runs out, then returns what is
     * listed, possibly nothing; an interrupt stops the wait early.
     */
    private static List<File> waitForAnrReports(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && CrashUtils.listReportFiles().length == 0) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        return Arrays.asList(CrashUtils.listReportFiles());
    }
}
