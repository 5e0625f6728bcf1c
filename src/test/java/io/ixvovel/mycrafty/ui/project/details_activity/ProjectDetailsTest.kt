/*
 * Walks from the home list into a project's details and checks editing, deleting and screen
 * rotation against the seeded company data. openDetails taps the only project row, waits for the
 * project screen's detail fragment, opens the details through the more menu item and waits until
 * the name Roof shows. edit taps the details' floating button, types a name into the create screen
 * and saves; confirm taps the positive button of the newest alert. The assertions read the
 * project's Firestore document through CompanyWorld.doc and the activities each screen starts.
 */
package io.ixvovel.mycrafty.ui.project.details_activity

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.AppUsers
import io.ixvovel.mycrafty.CompanyWorld
import io.ixvovel.mycrafty.CompanyWorld.PROJECT
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.data.model.project.Project
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectCreateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * A project opened from the home list (Ann owns "Roof"): its details from the project screen's
 * menu, editing it, and deleting it.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProjectDetailsTest {

    @Before
    fun seed() {
        CompanyWorld.seedOnline()
    }

    @After
    fun close() = CompanyWorld.close()

    /** Home, a tap on the project's row, then "more" on the project screen. */
    private fun openDetails(): ProjectDetailsActivity {
        val home = CompanyWorld.launch(HomeActivity::class.java, Intent(CompanyWorld.app(), HomeActivity::class.java))
        // The seeded data holds one project, so the list is ready once it has exactly one row.
        ProjectFixture.waitFor { home.findViewById<RecyclerView>(R.id.projectsList).childCount == 1 }
        home.findViewById<RecyclerView>(R.id.projectsList).getChildAt(0).performClick()
        val project = CompanyWorld.follow(home, ProjectActivity::class.java)
        ProjectFixture.waitFor { project.supportFragmentManager.findFragmentById(R.id.content_main) is app.project.detail.ProjectDetailFragment }
        shadowOf(project).clickMenuItem(R.id.projectChatMenuMoreItem)
        val details = CompanyWorld.follow(project, ProjectDetailsActivity::class.java)
        // The ?. calls cover the moments before the details layout is inflated.
        ProjectFixture.waitFor { details.findViewById<TextView>(R.id.projectDetailNameTextView)?.text?.toString() == "Roof" }
        return details
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ProjectFixture.settle(500)
    }

    private fun edit(details: ProjectDetailsActivity, name: String): ProjectCreateActivity {
        details.findViewById<View>(R.id.fab).performClick()
        val edit = CompanyWorld.follow(details, ProjectCreateActivity::class.java)
        edit.findViewById<EditText>(R.id.projectNameEditText).setText(name)
        // Saving goes through the create screen's menu item; the returned screen lets a test check
        // whether it finished.
        shadowOf(edit).clickMenuItem(R.id.menu_item_save)
        ProjectFixture.settle(500)
        return edit
    }

    @Test
    fun anEditedNameIsSavedAndShownInTheDetails() {
        val details = openDetails()

        val edit = edit(details, "Roof east")

        assertEquals("Roof east", CompanyWorld.doc("projects/$PROJECT")!!["name"])
        // A valid save closes the edit screen, and the details screen updates to the new name
        // afterwards.
        assertTrue(edit.isFinishing)
        ProjectFixture.waitFor { details.findViewById<TextView>(R.id.projectDetailNameTextView).text.toString() == "Roof east" }
    }

    @Test
    fun anEditWithoutANameIsRefused() {
        // Two spaces count as no name: the save is refused with a dialog and the stored name stays
        // Roof.
        val edit = edit(openDetails(), "  ")

        val message = ShadowDialog.getLatestDialog()
        assertTrue(message.isShowing)
        assertEquals(CompanyWorld.app().getString(R.string.fragment_project_project_name_required),
            message.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals("Roof", CompanyWorld.doc("projects/$PROJECT")!!["name"])
        assertFalse(edit.isFinishing)
    }

    @Test
    fun aDeletedProjectIsGoneAndTheAppReturnsHome() {
        val details = openDetails()

        details.findViewById<View>(R.id.projectDetailDeleteProjectTextView).performClick()
        CompanyWorld.idle()
        // The delete tap opens a confirmation alert, which confirm accepts.
        confirm()

        ProjectFixture.waitFor { CompanyWorld.doc("projects/$PROJECT") == null }
        // After deleting, the details screen starts the home screen.
        assertEquals(HomeActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }

    @Test
    fun deletingIsRefusedOffline() {
        val details = openDetails()
        val cm = CompanyWorld.app().getSystemService(android.net.ConnectivityManager::class.java)
        // Empty capabilities and an onLost call to every registered callback make the app see the
        // network as gone.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance())
        shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
        CompanyWorld.idle()

        details.findViewById<View>(R.id.projectDetailDeleteProjectTextView).performClick()
        CompanyWorld.idle()
        confirm()

        val message = ShadowDialog.getLatestDialog()
        assertEquals(CompanyWorld.app().getString(R.string.fragment_detail_error_delete_offline),
            message.findViewById<TextView>(android.R.id.message).text.toString())
        // The offline refusal leaves the project document untouched.
        assertEquals("Roof", CompanyWorld.doc("projects/$PROJECT")!!["name"])
    }

    @Test
    fun aProjectScreenStartedWithItsProjectStillOpensTheDetailsAfterRotation() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The launcher is given a whole Project rather than its id; a bare Activity serves as the
        // host whose started intent is captured.
        ProjectActivity.ProjectActivityLauncher().start(host, Project(PROJECT, "Roof", CompanyWorld.COMPANY))
        // Builds the project screen from exactly the intent the launcher started, so the rotation
        // covers that launch path.
        val controller = Robolectric.buildActivity(ProjectActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        try {
            // recreate destroys and rebuilds the activity as a configuration change would, with
            // the saved state passed along.
            controller.recreate()
            CompanyWorld.idle()
            shadowOf(controller.get()).clickMenuItem(R.id.projectChatMenuMoreItem)
            assertEquals(ProjectDetailsActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity?.component?.className)
        } finally {
            controller.close()
        }
    }

    @Test
    fun aProjectScreenStartedWithItsIdKeepsTheChosenTabAfterRotation() {
        // Started with only the project id extra, the other launch path from the previous test.
        val intent = Intent(CompanyWorld.app(), ProjectActivity::class.java).putExtra("KEY_PROJECT_ID", PROJECT)
        val controller = Robolectric.buildActivity(ProjectActivity::class.java, intent).setup().visible()
        // A lambda, because recreate replaces the activity and its views; each call looks up the
        // current tab layout.
        val tabs = { controller.get().findViewById<com.google.android.material.tabs.TabLayout>(R.id.project_tab_layout) }
        try {
            ProjectFixture.waitFor { tabs() != null }
            // Selects the third tab (index 2), which must still be selected after rotation.
            tabs().getTabAt(2)!!.select()
            CompanyWorld.idle()
            controller.recreate()
            ProjectFixture.settle(500)
            assertEquals(2, tabs().selectedTabPosition)
        } finally {
            controller.close()
        }
    }
}
