/*
 * Checks how the project details screen shows dates and the delete label. The screen is reached
 * from home through the project's row and then the more menu. The seeded project gets a start date
 * of 1_700_000_000 seconds and no end date. Each navigation step waits until the next screen has
 * content before acting on it.
 */
package app.dialog

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.AppUsers
import io.ixvovel.mycrafty.CompanyWorld
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity
import io.ixvovel.mycrafty.ui.project.details_activity.ProjectDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.text.DateFormat
import java.util.Date

/**
 * The text helpers as the project details (opened from home) use them: the start date (stored in
 * seconds) shown as a date, an unset end date left empty, and the owner's delete label.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextHelpersTest {

    @After
    fun close() = CompanyWorld.close()

    @Test
    fun projectDetailsShowTheStartDateAndLeaveTheUnsetEndDateEmpty() {
        AppUsers.online()
        CompanyWorld.seed()
        // startDate is stored in seconds.
        FirebaseFirestore.getInstance().document("projects/${CompanyWorld.PROJECT}").update(mapOf<String, Any>("startDate" to 1_700_000_000L))
        CompanyWorld.idle()

        // Home, the project's row, then "more" on the project screen.
        val home = CompanyWorld.launch(HomeActivity::class.java, Intent(CompanyWorld.app(), HomeActivity::class.java))
        // Waits until the projects list shows exactly the one seeded project.
        ProjectFixture.waitFor { home.findViewById<RecyclerView>(R.id.projectsList).childCount == 1 }
        home.findViewById<RecyclerView>(R.id.projectsList).getChildAt(0).performClick()
        val project = CompanyWorld.follow(home, ProjectActivity::class.java)
        // The project screen's menu is used only after its main fragment exists.
        ProjectFixture.waitFor { project.supportFragmentManager.findFragmentById(R.id.content_main) != null }
        shadowOf(project).clickMenuItem(R.id.projectChatMenuMoreItem)
        val details = CompanyWorld.follow(project, ProjectDetailsActivity::class.java)
        // The details are read only after the seeded name "Roof" is shown.
        ProjectFixture.waitFor { details.findViewById<TextView>(R.id.projectDetailNameTextView)?.text?.toString() == "Roof" }

        fun text(id: Int) = details.findViewById<TextView>(id).text.toString()
        // 1_700_000_000 seconds times 1000 gives the 1_700_000_000_000 milliseconds passed to
        // Date, formatted in the default locale.
        assertEquals(DateFormat.getDateInstance().format(Date(1_700_000_000_000L)), text(R.id.projectDetailStartDateTextView))
        // With no end date stored, the end date field stays empty.
        assertEquals("", text(R.id.projectDetailEndDateTextView))
        // The signed-in owner sees the delete project label.
        assertEquals(details.getString(R.string.project_detail_delete_project), text(R.id.projectDetailDeleteProjectTextView))
    }
}
