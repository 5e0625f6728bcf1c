/*
 * Robolectric tests drive the task screens from a project's workboard and check the Firestore
 * documents that a save writes. Each test starts from CompanyWorld.seed, whose returned user id is
 * kept for the creator and assignee checks, and CompanyWorld.close is called after it. openTasks
 * launches the project screen on the seeded project and switches it to the task list. The task
 * detail opened from there is saved through its toolbar menu, and the stored task is then read
 * back from the tasks collection or by its document path.
 */
package io.ixvovel.mycrafty.ui.tasks.container;

import static io.ixvovel.mycrafty.CompanyWorld.app;
import static io.ixvovel.mycrafty.CompanyWorld.click;
import static io.ixvovel.mycrafty.CompanyWorld.doc;
import static io.ixvovel.mycrafty.CompanyWorld.find;
import static io.ixvovel.mycrafty.CompanyWorld.follow;
import static io.ixvovel.mycrafty.CompanyWorld.idle;
import static io.ixvovel.mycrafty.CompanyWorld.launch;
import static io.ixvovel.mycrafty.CompanyWorld.map;
import static io.ixvovel.mycrafty.CompanyWorld.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.AppTestRunner;
import io.ixvovel.mycrafty.CompanyWorld;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity;

/** Tasks of a project: its workboard's task list, creating, editing and assigning a task. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
public class TaskTest {

    /**
     * Id returned by seed. The saved task's creatorId and assigneeId must both equal it.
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

    /** The project's workboard, switched to its tasks. */
    private ProjectActivity openTasks() {
        // The project id travels in the KEY_PROJECT_ID extra. The Workboard tab is then clicked by
        // its label, and only after that is the task button pressed.
        ProjectActivity project = launch(ProjectActivity.class,
                new Intent(app(), ProjectActivity.class).putExtra("KEY_PROJECT_ID", CompanyWorld.PROJECT));
        click(project.getWindow().getDecorView(), "Workboard");
        project.findViewById(R.id.btn_wb_task).performClick();
        idle();
        return project;
    }

    private static void save(TaskContainerActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Save is fired through the toolbar menu by item id, as a tap on the save item would. idle
        // lets the write and any finish complete before the caller reads the store.
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_save, 0);
        idle();
    }

    private static Map<String, Object> onlyTask() {
        Task<QuerySnapshot> tasks = FirebaseFirestore.getInstance().collection("tasks").get();
        idle();
        // Exactly one task must exist, so a second write from one save fails here before the first
        // document's data is returned.
        assertEquals(1, tasks.getResult().size());
        return tasks.getResult().getDocuments().get(0).getData();
    }

    @Test
    public void aNewTaskIsCreatedFromTheProjectWorkboardAndAnEmptyTitleIsRefused() {
        ProjectActivity project = openTasks();
        project.findViewById(R.id.fab_wb_add).performClick();
        idle();
        TaskContainerActivity detail = follow(project, TaskContainerActivity.class);

        // Saving with an empty title must set an error on the name field and write nothing, so the
        // query right after finds zero tasks.
        save(detail);
        assertNotNull(((TextInputLayout) detail.findViewById(R.id.task_name_label)).getError());
        Task<QuerySnapshot> none = FirebaseFirestore.getInstance().collection("tasks").get();
        idle();
        assertEquals(0, none.getResult().size());

        ((EditText) detail.findViewById(R.id.task_name)).setText("Fix the gutter");
        ((EditText) detail.findViewById(R.id.task_desc)).setText("North side");
        // With a title set, the same save writes one task holding the project from the intent and
        // the seeded user as creator, and the detail then finishes.
        save(detail);

        Map<String, Object> task = onlyTask();
        assertEquals("Fix the gutter", task.get("title"));
        assertEquals("North side", task.get("description"));
        assertEquals(CompanyWorld.PROJECT, task.get("projectId"));
        assertEquals(uid, task.get("creatorId"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aListedTaskOpensEditedAndAssignedToAMember() {
        // The task is written straight into the store with the seeded project id, so the
        // workboard's list shows it by title when the screen opens.
        FirebaseFirestore.getInstance().document("tasks/t-1").set(map("id", "t-1", "title", "Fix the gutter",
                "projectId", CompanyWorld.PROJECT, "creatorId", uid, "done", false, "createdTimestamp", 1700000000L));
        ProjectActivity project = openTasks();
        click(project.getWindow().getDecorView(), "Fix the gutter");
        TaskContainerActivity detail = follow(project, TaskContainerActivity.class);
        assertEquals("Fix the gutter", text(detail, R.id.task_name));

        ((EditText) detail.findViewById(R.id.task_name)).setText("Fix both gutters");
        // The assignee row opens a member choice. Clicking a member's label fills the assignee
        // field, and after the save that member's id is stored, which here is the seeded user's
        // own uid.
        detail.findViewById(R.id.assignee_container).performClick();
        idle();
        click(detail.getWindow().getDecorView(), "Lee, Ann");
        assertEquals("Lee, Ann", text(detail, R.id.assignee));
        save(detail);

        // The existing document is updated in place rather than a new one added, so its fixed path
        // is read back.
        Map<String, Object> task = doc("tasks/t-1");
        assertEquals("Fix both gutters", task.get("title"));
        assertEquals(uid, task.get("assigneeId"));
    }
}
