/*
 * Robolectric tests of the time form that the workboard's add button opens as a dialog. Each test
 * seeds the company and a work type, then opens the form through openNewTime. It fills the form
 * with pick, enterByHand and chooseRoofing, presses the confirm image and reads the saved
 * documents through CompanyWorld.times(). Each interaction is followed by idle(), so the dialog,
 * its picker sheets and the Firestore writes have finished before the next step.
 */
package ui.workingboard.form;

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

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity;

/** The time form of a project's workboard (MessageDialog): times entered by hand, on the clock and for several members. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
public class TimeTrackingTest {

    /**
     * The seeded user's id, expected as the userId of the saved times.
     */
    private String uid;

    @After
    public void close() {
        CompanyWorld.close();
    }

    @Before
    public void seed() {
        uid = CompanyWorld.seed();
        // The tests choose the seeded type labelled Roofing and expect its id, w-1, in the saved
        // time.
        CompanyWorld.seedWorkType();
    }

    private static Dialog openNewTime() {
        // Opens a fresh workboard; the overload below reuses a workboard the test already holds.
        return openNewTime(openWorkboard());
    }

    private static Dialog openNewTime(ProjectActivity project) {
        project.findViewById(R.id.fab_wb_add).performClick();
        idle();
        Dialog form = ShadowDialog.getLatestDialog();
        // Fails early if the latest dialog is not the new-time form.
        assertNotNull(CompanyWorld.find(form.getWindow().getDecorView(), "New time"));
        return form;
    }

    /** Opens the picker sheet from the field and picks the time of day. */
    private static void pick(Dialog form, int field, LocalTime time) {
        form.findViewById(field).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        SingleDateAndTimePicker picker = sheet.findViewById(R.id.wheel_picker_date);
        // Only the time of day is chosen here: the date is today in the system zone, and
        // confirming reads the picker's default date.
        picker.setDefaultDate(Date.from(LocalDate.now().atTime(time).atZone(ZoneId.systemDefault()).toInstant()));
        sheet.findViewById(R.id.iv_picker_confirm).performClick();
        idle();
    }

    /** Switches the form to entry by hand and picks the span. */
    private static void enterByHand(Dialog form, LocalTime start, LocalTime end) {
        // The form starts in clock mode, so it must be switched before the start and end fields
        // are used.
        form.findViewById(R.id.btn_manual_input).performClick();
        idle();
        pick(form, R.id.et_input_start, start);
        pick(form, R.id.et_input_end, end);
    }

    /** Picks the work type "Roofing" in the form. */
    private static void chooseRoofing(Dialog form) {
        form.findViewById(R.id.rl_work).performClick();
        idle();
        click(form.getWindow().getDecorView(), "Roofing");
        // Moves the main looper clock forward 600 ms, so work posted with a delay after the choice
        // runs before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        idle();
    }

    @Test
    public void aTimeEnteredByHandIsSavedForTheProject() {
        Dialog form = openNewTime();
        enterByHand(form, LocalTime.of(8, 0), LocalTime.of(12, 30));
        chooseRoofing(form);
        form.findViewById(R.id.iv_wb_confirm).performClick();
        idle();

        assertEquals(1, times().size());
        Map<String, Object> time = times().getDocuments().get(0).getData();
        assertEquals(CompanyWorld.PROJECT, time.get("projectId"));
        assertEquals(uid, time.get("userId"));
        assertEquals("w-1", time.get("workTypeId"));
        // Times are stored in epoch seconds: 08:00 to 12:30 is 16200 seconds, and 16200 / 60 gives
        // 270 minutes.
        assertEquals(270L, (((Number) time.get("endTime")).longValue() - ((Number) time.get("startTime")).longValue()) / 60);
    }

    @Test
    public void aTimeSpanOfZeroMinutesIsRefused() {
        Dialog form = openNewTime();
        // Start equals end, so the span is zero minutes.
        enterByHand(form, LocalTime.of(8, 0), LocalTime.of(8, 0));

        form.findViewById(R.id.iv_wb_confirm).performClick();
        idle();

        // The refusal is a toast whose view holds this text, and no document is written.
        assertNotNull(CompanyWorld.find(ShadowToast.getLatestToast().getView(),
                "Please choose a time span longer than zero minutes."));
        assertEquals(0, times().size());
    }

    /**
     * Asserts that exactly one time exists and returns its fields.
     */
    private static Map<String, Object> onlyTime() {
        assertEquals(1, times().size());
        return times().getDocuments().get(0).getData();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTimeForTwoChosenMembersIsSavedOncePerMemberUnderOneGroup() {
        // Adds an accepted employee to the project's members map and writes the map back, so the
        // assignee list offers a second member. The idle lets the change reach the app before the
        // form opens.
        Map<String, Object> members = (Map<String, Object>) CompanyWorld.doc("projects/" + CompanyWorld.PROJECT).get("members");
        members.put("bob@example.com", CompanyWorld.map("id", "u-bob", "email", "bob@example.com", "name", "Bob",
                "lastname", "Stone", "role", "EMPLOYEE", "inviteState", "ACCEPTED"));
        FirebaseFirestore.getInstance().document("projects/" + CompanyWorld.PROJECT).update(CompanyWorld.map("members", members));
        idle();
        Dialog form = openNewTime();
        enterByHand(form, LocalTime.of(8, 0), LocalTime.of(10, 0));
        chooseRoofing(form);

        form.findViewById(R.id.rl_assignees).performClick();
        idle();
        // The chooser labels each member as last name, a comma, then first name.
        click(form.getWindow().getDecorView(), "Stone, Bob");
        form.findViewById(R.id.iv_wb_confirm).performClick();
        idle();
        // The same confirm button is pressed again after the member chooser was used; the test
        // expects two documents only after both presses.
        form.findViewById(R.id.iv_wb_confirm).performClick();
        idle();

        assertEquals(2, times().size());
        Map<String, Object> first = times().getDocuments().get(0).getData();
        Map<String, Object> second = times().getDocuments().get(1).getData();
        // Compared as sets, because the test does not fix the order of the two documents.
        assertEquals(java.util.Set.of(uid, "u-bob"), java.util.Set.of(first.get("userId"), second.get("userId")));
        assertNotNull(first.get("groupId"));
        // Both entries must share one non-null groupId.
        assertEquals(first.get("groupId"), second.get("groupId"));
    }

    @Test
    public void onTheClockTheDayOfTheDefaultWorkingHoursIsMovedAndSaved() {
        Dialog form = openNewTime();
        // Clock mode opens with default hours of 08:00 to 17:00.
        assertEquals("08:00", String.valueOf(((android.widget.TextView) form.findViewById(R.id.tv_clock_startHour)).getText()));
        assertEquals("17:00", String.valueOf(((android.widget.TextView) form.findViewById(R.id.tv_clock_endHour)).getText()));

        // Only the date of the picked value matters here: noon yesterday moves the default hours
        // to yesterday.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        form.findViewById(R.id.et_clock_date).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((SingleDateAndTimePicker) sheet.findViewById(R.id.wheel_picker_date)).setDefaultDate(
                Date.from(yesterday.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()));
        sheet.findViewById(R.id.iv_picker_confirm).performClick();
        idle();
        chooseRoofing(form);
        form.findViewById(R.id.iv_wb_confirm).performClick();
        idle();

        Map<String, Object> time = onlyTime();
        // Start and end are the default hours on the picked day in the system zone, as epoch
        // seconds; 17:00 minus 08:00 is 32400 seconds.
        assertEquals(yesterday.atTime(8, 0).atZone(ZoneId.systemDefault()).toEpochSecond(),
                ((Number) time.get("startTime")).longValue());
        assertEquals(yesterday.atTime(17, 0).atZone(ZoneId.systemDefault()).toEpochSecond(),
                ((Number) time.get("endTime")).longValue());
    }

    @Test
    public void theCommentOfATimeOpenedForEditingIsNotSavedWithTheNextNewTime() {
        // Stores a stopped time with a comment directly in Firestore, with a span of 1700003600
        // minus 1700000000, which is 3600 seconds. times() counts it, as the later assertion of 2
        // shows.
        FirebaseFirestore.getInstance().document("dalvoTec/d-1").set(CompanyWorld.map("id", "d-1", "projectId",
                CompanyWorld.PROJECT, "creatorId", uid, "userId", uid, "creationTime", 1700000000L, "startTime",
                1700000000L, "endTime", 1700003600L, "pauseDuration", 0L, "state", "stopped", "workTypeId", "w-1",
                "workTypeName", "Roofing", "comment", "Gutter cleaned"));
        idle();
        ProjectActivity project = openWorkboard();
        // Tapping the first row opens the stored time for editing, and the back button then leaves
        // it without saving.
        timeList(project).getChildAt(0).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_wb_back).performClick();
        idle();

        // The new form opens on the same activity, so any state the edit form left behind is still
        // present.
        Dialog form = openNewTime(project);
        enterByHand(form, LocalTime.of(8, 0), LocalTime.of(12, 30));
        chooseRoofing(form);
        form.findViewById(R.id.iv_wb_confirm).performClick();
        idle();

        assertEquals(2, times().size());
        // Takes whichever document is not d-1, since the two can come back in either order.
        Map<String, Object> time = times().getDocuments().get("d-1".equals(times().getDocuments().get(0).getId()) ? 1 : 0).getData();
        // A null or an empty comment both pass.
        assertTrue(android.text.TextUtils.isEmpty((String) time.get("comment")));
    }
}
