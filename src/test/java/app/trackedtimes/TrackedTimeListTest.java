/*
 * Drives the workboard of a seeded project. Each test seeds a user, company, project and work
 * type, writes time-entry documents straight into the dalvoTec collection where needed, opens the
 * workboard, and acts on its tracked-time list and dialogs. Results are checked on the stored
 * documents through onlyTime and on visible texts and toasts. Remote config defaults a test sets
 * are reset after it, before CompanyWorld.close. The tall screen qualifier gives the list room to
 * lay out the seeded rows as child views, which getChildAt needs.
 */
package app.trackedtimes;

import static io.ixvovel.mycrafty.CompanyWorld.app;
import static io.ixvovel.mycrafty.CompanyWorld.click;
import static io.ixvovel.mycrafty.CompanyWorld.idle;
import static io.ixvovel.mycrafty.CompanyWorld.launch;
import static io.ixvovel.mycrafty.CompanyWorld.times;
import static io.ixvovel.mycrafty.CompanyWorld.openWorkboard;
import static io.ixvovel.mycrafty.CompanyWorld.timeList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import app.ui.binding.ItemTimeLiveBinding;
import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity;

/** The workboard's tracked-time list: clocking in and out, its filter, editing, and who may open an entry. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
public class TrackedTimeListTest {

    /**
     * The signed-in worker's id returned by seed; stored userId values are compared with it.
     */
    private String uid;

    @After
    public void close() {
        // Resetting the defaults keeps the live-tracking flag from carrying into other tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
        CompanyWorld.close();
    }

    @Before
    public void seed() {
        uid = CompanyWorld.seed();
        CompanyWorld.seedWorkType();
    }

    private static Map<String, Object> onlyTime() {
        // Fails unless exactly one time document exists, which catches a pause, stop or delete
        // that wrote a new entry instead of changing the existing one.
        assertEquals(1, times().size());
        return times().getDocuments().get(0).getData();
    }

    /** Taps the pause/play button of the live time's row. */
    private static void toggleLiveTime(ProjectActivity project) {
        // The live time is expected to be the first row of the list.
        ItemTimeLiveBinding row = DataBindingUtil.getBinding(timeList(project).getChildAt(0));
        row.startButton.performClick();
        idle();
    }

    @Test
    public void withLiveTrackingOnAWorkerClocksInPausesResumesAndStopsATime() throws InterruptedException {
        // The flag is set as a remote config default, which is enough to enable the live tracking
        // button here.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("feature_live_tracking", (Object) true));
        ProjectActivity project = openWorkboard();
        project.findViewById(R.id.fab_wb_live).performClick();
        idle();
        // Picking the work type in the dialog starts a running time for the signed-in worker.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Roofing");
        // Moves the main looper's clock on by 600 ms so timed work posted after the choice runs
        // before the stored entry is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        idle();

        Map<String, Object> running = onlyTime();
        assertEquals("running", running.get("state"));
        assertEquals(uid, running.get("userId"));
        assertEquals("w-1", running.get("workTypeId"));

        toggleLiveTime(project);
        Map<String, Object> paused = onlyTime();
        assertEquals("paused", paused.get("state"));
        assertTrue(((Number) paused.get("pauseStartTime")).longValue() > 0);

        // Stored times here count whole seconds, so more than a second of real pause is needed for
        // pauseDuration to reach at least 1.
        Thread.sleep(1100);
        toggleLiveTime(project);
        Map<String, Object> resumed = onlyTime();
        assertEquals("running", resumed.get("state"));
        assertTrue(((Number) resumed.get("pauseDuration")).longValue() >= 1);

        // Stopping asks for confirmation first; the time stays running until the dialog's confirm
        // button is pressed.
        timeList(project).getChildAt(0).findViewById(R.id.btn_live_stop).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirmation).performClick();
        idle();
        assertEquals("stopped", onlyTime().get("state"));
        RecyclerView list = timeList(project);
        // A stopped time is still listed, now as a row showing its time range.
        assertEquals(1, list.getChildCount());
        assertNotNull(list.getChildAt(0).findViewById(R.id.tv_time_range));
    }

    @Test
    public void aPausedTimeIsClockedOutFromTheListAfterConfirming() {
        // Times are stored in seconds: the entry started two hours ago and has been paused for the
        // last hour.
        long now = System.currentTimeMillis() / 1000;
        FirebaseFirestore.getInstance().document("dalvoTec/d-1").set(CompanyWorld.map("id", "d-1", "projectId",
                CompanyWorld.PROJECT, "creatorId", uid, "userId", uid, "creationTime", now - 7200, "startTime",
                now - 7200, "pauseDuration", 0L, "pauseStartTime", now - 3600, "state", "paused",
                "workTypeId", "w-1", "workTypeName", "Roofing"));
        idle();
        ProjectActivity project = openWorkboard();
        RecyclerView list = timeList(project);
        list.getChildAt(0).findViewById(R.id.btn_live_stop).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirmation).performClick();
        idle();

        Map<String, Object> stopped = onlyTime();
        assertEquals("stopped", stopped.get("state"));
        // the hour of pause is kept out: two hours from start to end, one of them paused
        long start = ((Number) stopped.get("startTime")).longValue();
        // The 120-second tolerance covers the time that passes between computing now and the stop
        // being written.
        assertEquals(7200, ((Number) stopped.get("endTime")).longValue() - start, 120);
        assertEquals(3600, ((Number) stopped.get("pauseDuration")).longValue(), 120);
    }

    @Test
    public void theTimeFilterSwitchesBetweenAllTimesAndTheWorkersOwn() {
        // One entry belongs to the signed-in worker and one to another user, so "all" counts 2 and
        // "my" counts 1.
        stopped("d-1", uid);
        stopped("d-2", "u-bob");
        ProjectActivity project = openWorkboard();
        assertEquals("All times (2)", CompanyWorld.text(project, R.id.tv_wb_filtervalue));

        project.findViewById(R.id.ll_wb_filtercontainer).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The secondary radio is the worker's-own filter; closing the sheet applies it to the list
        // and its label.
        sheet.findViewById(R.id.rb_picker_secondary).performClick();
        sheet.findViewById(R.id.iv_picker_close).performClick();
        idle();

        assertEquals("My times (1)", CompanyWorld.text(project, R.id.tv_wb_filtervalue));
    }

    /**
     * Writes a stopped entry lasting 3600 seconds from start to end with no pause, and drains so
     * it is stored before the workboard opens.
     */
    private static void stopped(String id, String user) {
        FirebaseFirestore.getInstance().document("dalvoTec/" + id).set(CompanyWorld.map("id", id, "projectId",
                CompanyWorld.PROJECT, "creatorId", user, "userId", user, "creationTime", 1700000000L, "startTime",
                1700000000L, "endTime", 1700003600L, "pauseDuration", 0L, "state", "stopped", "workTypeId", "w-1", "workTypeName", "Roofing"));
        idle();
    }

    @Test
    public void aListedTimeOpensForEditingAndIsDeletedAfterConfirming() {
        stopped("d-1", uid);
        ProjectActivity project = openWorkboard();
        RecyclerView list = timeList(project);
        list.getChildAt(0).performClick();
        idle();
        Dialog form = ShadowDialog.getLatestDialog();
        // Tapping a row of the worker's own recent entry opens the edit form.
        assertNotNull(CompanyWorld.find(form.getWindow().getDecorView(), "Edit time"));

        form.findViewById(R.id.btn_delete).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirmation).performClick();
        idle();

        // After confirming, the document is marked deleted rather than removed, so onlyTime still
        // finds it.
        assertEquals("deleted", onlyTime().get("state"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anEmployeeMayNotOpenAnotherWorkersTimeNorTheirOwnAfterTwoDays() {
        // The member map is read before the second user signs in, then extended with that user as
        // an employee and written back whole.
        Map<String, Object> members = (Map<String, Object>) CompanyWorld.doc("projects/" + CompanyWorld.PROJECT).get("members");
        stopped("d-1", uid);
        // signIn returns the new user's id; the workboard is opened as that employee, who owns
        // only the second entry.
        String bob = CompanyWorld.signIn("bob@example.com", "Bob", "Stone", CompanyWorld.COMPANY);
        members.put("bob@example.com", CompanyWorld.map("id", bob, "email", "bob@example.com", "name", "Bob",
                "lastname", "Stone", "role", "EMPLOYEE", "inviteState", "ACCEPTED"));
        FirebaseFirestore.getInstance().document("projects/" + CompanyWorld.PROJECT).update(CompanyWorld.map("members", members));
        // This entry's creation time lies far more than two days in the past, so even its owner
        // may not open it.
        stopped("d-2", bob);
        ProjectActivity project = openWorkboard();
        RecyclerView list = timeList(project);
        assertEquals(2, list.getChildCount());

        // Both rows are tapped: one belongs to someone else and the other is too old, so each tap
        // should be refused with its own toast.
        for (int i = 0; i < 2; i++) {
            list.getChildAt(i).performClick();
            idle();
        }

        java.util.List<String> toasts = new java.util.ArrayList<>();
        // Collects the texts of every toast shown, since both refusals are checked by their
        // messages.
        for (android.widget.Toast toast : shadowOf((android.app.Application) app()).getShownToasts()) {
            toasts.addAll(io.ixvovel.mycrafty.AppUsers.INSTANCE.texts(toast.getView()));
        }
        assertTrue(toasts.contains("You can only change your own entries."));
        assertTrue(toasts.contains("Entries can only be changed up to two days after they were created."));
        // Neither tap may have opened the message dialog.
        assertEquals(null, project.getSupportFragmentManager().findFragmentByTag(timetracking.MessageDialog.class.toString()));
    }
}
