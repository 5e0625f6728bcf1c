/*
 * Robolectric tests of a project's workboard in ProjectActivity, run with native graphics on a
 * 1400dp-tall screen. CompanyWorld.seed() builds the data before each test and returns the user
 * id, and CompanyWorld.close() runs after each test. task() writes task documents to Firestore
 * before openWorkboard() opens the screen. choose() works a picker sheet opened from a row, and
 * titles() forces the task list to lay out so its rows can be read, with idle() after each step.
 */
package ui.workboard;

import static io.ixvovel.mycrafty.CompanyWorld.app;
import static io.ixvovel.mycrafty.CompanyWorld.click;
import static io.ixvovel.mycrafty.CompanyWorld.idle;
import static io.ixvovel.mycrafty.CompanyWorld.launch;
import static io.ixvovel.mycrafty.CompanyWorld.openWorkboard;
import static io.ixvovel.mycrafty.CompanyWorld.map;
import static io.ixvovel.mycrafty.CompanyWorld.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButtonToggleGroup;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity;

/** A project's workboard: the task list's filter and sort sheets and the time list's filter. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
public class WorkboardTest {

    /**
     * The seeded user's id, used as the creatorId of every task.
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

    private void task(String id, String title, boolean done) {
        // Writes tasks/<id>. The done flag decides whether a task counts as in progress or
        // completed. All tasks share one createdTimestamp, so the order the tests check cannot
        // come from it.
        FirebaseFirestore.getInstance().document("tasks/" + id).set(map("id", id, "title", title,
                "projectId", CompanyWorld.PROJECT, "creatorId", uid, "done", done, "createdTimestamp", 1700000000L));
    }

    /** Checks the radio button of the sheet that opens from the row, then closes the sheet. */
    private static void choose(ProjectActivity project, int row, int... buttons) {
        project.findViewById(row).performClick();
        idle();
        // The sheet opened by the row click is the latest dialog, which is why idle runs first.
        Dialog sheet = ShadowDialog.getLatestDialog();
        for (int button : buttons) {
            // Buttons are clicked in the given order, and none are clicked when the list is empty.
            sheet.findViewById(button).performClick();
        }
        // The tests read the list only after the sheet is closed and the looper has been drained.
        sheet.findViewById(R.id.iv_picker_close).performClick();
        idle();
    }

    private static List<String> titles(ProjectActivity project) {
        RecyclerView list = project.findViewById(R.id.rv_task_list);
        // RecyclerView binds no rows until it is measured and laid out, so it is forced to 1000 by
        // 2000 pixels; only the rows that fit that height are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children come in layout order, top to bottom, which is the order shown on screen.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_task_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void theTaskFilterSwitchesToCompletedTasksAndTheSortReversesTheTitles() {
        task("t-1", "Order tiles", false);
        task("t-2", "Clean site", false);
        task("t-3", "Measure roof", true);
        ProjectActivity project = openWorkboard();
        project.findViewById(R.id.btn_wb_task).performClick();
        idle();
        // The default filter shows the two tasks with done false, with titles in ascending order.
        assertEquals("In progress (2)", text(project, R.id.tv_wb_filtervalue));
        assertEquals(List.of("Clean site", "Order tiles"), titles(project));

        choose(project, R.id.ll_wb_sortcontainer, R.id.btn_picker_descending);
        assertEquals(List.of("Order tiles", "Clean site"), titles(project));

        // The secondary option selects completed tasks, which leaves only the one done task.
        choose(project, R.id.ll_wb_filtercontainer, R.id.rb_picker_secondary);
        assertEquals("Completed (1)", text(project, R.id.tv_wb_filtervalue));
        assertEquals(List.of("Measure roof"), titles(project));
    }

    @Test
    public void swipingToTheTaskPageSwitchesTheToggleToTasks() {
        task("t-1", "Order tiles", false);
        ProjectActivity project = openWorkboard();
        ((ViewPager2) project.findViewById(R.id.vp2_wb_content)).setCurrentItem(1);
        idle();

        assertEquals(R.id.btn_wb_task, ((MaterialButtonToggleGroup) project.findViewById(R.id.tg_wb_switch)).getCheckedButtonId());
        assertEquals("In progress (1)", text(project, R.id.tv_wb_filtervalue));
    }
}
