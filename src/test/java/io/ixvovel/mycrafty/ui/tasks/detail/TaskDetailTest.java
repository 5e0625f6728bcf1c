/*
 * Robolectric tests cover a task detail's deadline, repeat and time entries, and the profile
 * setting that shows the repeat row. The repeat row's visibility follows the recurringTasks flag
 * in the profileLimits shared preferences. One test reaches that flag through the job the home
 * screen schedules, and the others write it directly. Deadlines and times are chosen through pick,
 * which opens the date sheet from a field, sets the wheel to a LocalDateTime in the default zone
 * and confirms. Saved values are compared as epoch seconds, while the calendar intent carries
 * epoch milliseconds.
 */
package io.ixvovel.mycrafty.ui.tasks.detail;

import static io.ixvovel.mycrafty.CompanyWorld.app;
import static io.ixvovel.mycrafty.CompanyWorld.idle;
import static io.ixvovel.mycrafty.CompanyWorld.launch;
import static io.ixvovel.mycrafty.CompanyWorld.map;
import static io.ixvovel.mycrafty.CompanyWorld.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import app.profile.ProfileManager;
import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.service.ProfileLimitsService;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;
import io.ixvovel.mycrafty.ui.tasks.container.TaskContainerActivity;

/** A new task's deadline and repeat, and the profile limits that offer the repeat. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
public class TaskDetailTest {

    /**
     * The seeded user's id, expected as userId on a stored task time.
     */
    private String uid;

    @After
    public void close() {
        CompanyWorld.close();
    }

    @Before
    public void seed() {
        uid = CompanyWorld.seed();
    }

    /** As the workboard opens it for a new task of the project. */
    private static TaskContainerActivity newTask() {
        // Only KEY_PROJECT_ID is passed and no KEY_TASK_ID, so no existing task is loaded. The
        // time-entry test adds that extra to open a stored task instead.
        return launch(TaskContainerActivity.class,
                new Intent(app(), TaskContainerActivity.class).putExtra("KEY_PROJECT_ID", CompanyWorld.PROJECT));
    }

    private static void save(TaskContainerActivity activity) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_item_save, 0);
        idle();
    }

    @Test
    public void theHomeStartRunsTheProfileLimitsJobWhichOffersRepeatingTasks() {
        // the profile manager is a process singleton: this test's app gets its own, as a new process would
        ReflectionHelpers.setStaticField(ProfileManager.class, "instance", null);
        // The profile is marked as having accepted the terms, and its limits document allows
        // recurring tasks. So far the limit lives only in Firestore, so a new task still hides the
        // repeat row.
        FirebaseFirestore.getInstance().document("profiles/" + uid).update(map("toc", map("status", "accepted")));
        FirebaseFirestore.getInstance().document("profileLimits/" + uid).set(map("profileId", uid, "recurringTasks", true));
        idle();
        assertEquals(View.GONE, newTask().findViewById(R.id.repeat_container).getVisibility());

        launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
        // The home launch must have scheduled pending job id 1 for ProfileLimitsService. The test
        // runs it by hand with that job's id and extras, and onStartJob returning true means the
        // work goes on after the call, so idle waits for it.
        JobInfo job = app().getSystemService(JobScheduler.class).getPendingJob(1);
        assertEquals(ProfileLimitsService.class.getName(), job.getService().getClassName());
        ProfileLimitsService service = Robolectric.setupService(ProfileLimitsService.class);
        assertTrue(service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null)));
        idle();

        // After the job, the flag is in local preferences, which is what the detail's repeat row
        // follows, so a task opened now shows the row.
        assertTrue(app().getSharedPreferences("profileLimits", Context.MODE_PRIVATE).getBoolean("recurringTasks", false));
        assertEquals(View.VISIBLE, newTask().findViewById(R.id.repeat_container).getVisibility());
    }

    @Test
    public void aWeeklyTaskWithADeadlineIsSaved() {
        // The preference is written directly, skipping the job. commit writes synchronously, so
        // the value is present before the activity starts.
        app().getSharedPreferences("profileLimits", Context.MODE_PRIVATE).edit().putBoolean("recurringTasks", true).commit();
        TaskContainerActivity detail = newTask();

        detail.findViewById(R.id.repeat_container).performClick();
        idle();
        // Choosing weekly and then pressing back returns from the repeat choice to the detail. The
        // detail shows the label Weekly and later stores the enum name WEEKLY.
        detail.findViewById(R.id.every_week).performClick();
        detail.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals("Weekly", text(detail, R.id.repeat_value));

        LocalDateTime due = LocalDateTime.of(2031, 5, 20, 16, 0);
        detail.findViewById(R.id.deadline).performClick();
        idle();
        // The deadline picker is a dialog, so the latest dialog is the sheet that was just opened.
        // Setting the wheel's default date selects the time without scrolling.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((SingleDateAndTimePicker) sheet.findViewById(R.id.wheel_picker_date))
                .setDefaultDate(Date.from(due.atZone(ZoneId.systemDefault()).toInstant()));
        sheet.findViewById(R.id.iv_picker_confirm).performClick();
        idle();
        // Once a deadline is set, the add-to-calendar button must become visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.add_to_calendar).getVisibility());

        ((EditText) detail.findViewById(R.id.task_name)).setText("Clean the gutter");
        save(detail);

        Task<QuerySnapshot> tasks = FirebaseFirestore.getInstance().collection("tasks").get();
        idle();
        Map<String, Object> task = tasks.getResult().getDocuments().get(0).getData();
        assertEquals("WEEKLY", task.get("repeatType"));
        // The deadline is stored in epoch seconds of the instant the picked local time has in the
        // default zone, not of that wall time read as UTC.
        assertEquals(due.atZone(ZoneId.systemDefault()).toEpochSecond(), ((Number) task.get("deadlineTimestamp")).longValue());
    }

    @Test
    public void theCalendarEventEndsAtTheDeadlineOutsideUtc() throws Exception {
        // The default zone is switched to one away from UTC, so mixing local time with UTC would
        // shift the event end by the offset. finally restores the old zone so later tests are not
        // affected.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // A calendar activity with an ACTION_EDIT filter for the event item type is
            // registered, so the app's calendar intent has a handler and is recorded as started.
            ComponentName calendar = new ComponentName("calendar", "calendar.EditEvent");
            IntentFilter edit = IntentFilter.create(Intent.ACTION_EDIT, "vnd.android.cursor.item/event");
            edit.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app().getPackageManager()).addActivityIfNotPresent(calendar);
            shadowOf(app().getPackageManager()).addIntentFilterForActivity(calendar, edit);
            TaskContainerActivity detail = newTask();

            LocalDateTime due = LocalDateTime.of(2031, 5, 20, 16, 0);
            pick(detail, R.id.deadline, due);
            detail.findViewById(R.id.add_to_calendar).performClick();
            idle();

            Intent event = shadowOf(detail).getNextStartedActivity();
            // The end-time extra is in milliseconds and must equal the picked local time converted
            // in the current zone. A default of 0 makes a missing extra fail.
            assertEquals(due.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Opens the date picker sheet from the field and confirms the given time. */
    private static void pick(TaskContainerActivity detail, int field, LocalDateTime time) {
        detail.findViewById(field).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((SingleDateAndTimePicker) sheet.findViewById(R.id.wheel_picker_date))
                .setDefaultDate(Date.from(time.atZone(ZoneId.systemDefault()).toInstant()));
        sheet.findViewById(R.id.iv_picker_confirm).performClick();
        idle();
    }

    @Test
    public void aTimeIsAddedToTheTaskAndTheListSumsItsTimesButAnEndBeforeTheStartIsRefused() {
        // The task is stored before launch, and both ids are passed, so the detail opens that task
        // and the new time entry is tied to t-1.
        FirebaseFirestore.getInstance().document("tasks/t-1").set(map("id", "t-1", "title", "Fix the gutter",
                "projectId", CompanyWorld.PROJECT, "creatorId", uid, "done", false, "createdTimestamp", 1700000000L));
        idle();
        TaskContainerActivity detail = launch(TaskContainerActivity.class, new Intent(app(), TaskContainerActivity.class)
                .putExtra("KEY_TASK_ID", "t-1").putExtra("KEY_PROJECT_ID", CompanyWorld.PROJECT));
        detail.findViewById(R.id.working_hours_container).performClick();
        idle();
        detail.findViewById(R.id.addTime).performClick();
        idle();

        // First the end is set one hour before the start. The next button must refuse this and
        // show the enter_end_time error on the end field.
        LocalDateTime start = LocalDateTime.of(2030, 3, 4, 8, 0);
        pick(detail, R.id.start_time, start);
        pick(detail, R.id.end_time, start.minusHours(1));
        detail.findViewById(R.id.next_button).performClick();
        idle();
        assertEquals(app().getString(R.string.enter_end_time),
                String.valueOf(((TextInputLayout) detail.findViewById(R.id.end_time_label)).getError()));

        // An end 270 minutes after the start is accepted. The stored start and end then differ by
        // 270 × 60 = 16200 seconds, and the list's total line reads 4 h 30 min.
        pick(detail, R.id.end_time, start.plusMinutes(270));
        detail.findViewById(R.id.next_button).performClick();
        idle();

        Task<QuerySnapshot> times = FirebaseFirestore.getInstance().collection("taskTimes").get();
        idle();
        Map<String, Object> time = times.getResult().getDocuments().get(0).getData();
        assertEquals("t-1", time.get("taskId"));
        assertEquals(uid, time.get("userId"));
        assertEquals(270L * 60, ((Number) time.get("endTime")).longValue() - ((Number) time.get("startTime")).longValue());
        // the list is back, its total line above the times
        assertEquals("4 h 30 min", text(detail, R.id.time_empty));
    }
}
