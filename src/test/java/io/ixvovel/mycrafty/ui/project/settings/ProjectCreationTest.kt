/*
 * Drives the project creation flow end to end under Robolectric and checks what ends up in the
 * stored project document. Each test seeds an online world before it runs and closes it
 * afterwards. openCreation reaches the settings activity from the home screen, and screen,
 * nameInput and continueItem read the current navigation destination, the name field and the
 * toolbar's continue action. The tests move through the steps with toolbar menu clicks and let
 * queued work settle between them. They then load the saved project by the id that the started
 * project activity carries in KEY_PROJECT_ID.
 */
package io.ixvovel.mycrafty.ui.project.settings

import android.content.Intent
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.ui.binding.TaskEditBinding
import io.ixvovel.mycrafty.ui.project.settings.creation.ProjectNameFragment
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.AppUsers
import io.ixvovel.mycrafty.CompanyWorld
import io.ixvovel.mycrafty.CompanyWorld.idle
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Creating a project from the home list's add button: ProjectSettingsActivity asks for the name
 * (ProjectNameFragment), then for the members, and saves the project with its creator.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProjectCreationTest {
    /**
     * A getter, so each use asks CompanyWorld for the application again rather than keeping one
     * from construction time.
     */
    private val app get() = CompanyWorld.app()

    @Before
    fun seed() {
        // Every test starts from a freshly seeded online world, so a project saved by one test
        // never shows up in another.
        CompanyWorld.seedOnline()
    }

    @After
    fun close() = CompanyWorld.close()

    /** The add button of the home list, then its "project" card: the creation screen. */
    private fun openCreation(): ProjectSettingsActivity {
        val home = CompanyWorld.launch(HomeActivity::class.java, Intent(app, HomeActivity::class.java))
        // The add button is clicked only after it has become visible, so the click cannot land
        // before the home list is ready.
        ProjectFixture.waitFor { home.findViewById<android.view.View>(R.id.fab).visibility == android.view.View.VISIBLE }
        home.findViewById<android.view.View>(R.id.fab).performClick()
        idle()
        // The idle before this click lets the add button's choices appear, so the project card can
        // be found and clicked.
        home.findViewById<android.view.View>(R.id.addProjectCardView).performClick()
        idle()
        // follow hands back the settings activity that the card click started; every later step
        // acts on that instance.
        return CompanyWorld.follow(home, ProjectSettingsActivity::class.java)
    }

    /**
     * The current step is the last fragment in the navigation host's child manager; the !! fails
     * the test if the activity has no primary navigation fragment.
     */
    private fun screen(activity: ProjectSettingsActivity) =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()

    private fun nameInput(activity: ProjectSettingsActivity): EditText {
        val name = screen(activity)
        // Checking the type first turns a wrong step into a plain assertion failure instead of a
        // null or mismatched binding below.
        assertTrue(name is ProjectNameFragment)
        // The name step's view is bound as TaskEditBinding, so its input is the name field;
        // getBinding gives null for an unbound view, which !! turns into a failure.
        return DataBindingUtil.getBinding<TaskEditBinding>(name.requireView())!!.input
    }

    /**
     * The item is looked up again on each call, so isEnabled reflects the toolbar's state after
     * the latest text change.
     */
    private fun continueItem(activity: ProjectSettingsActivity) =
        activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.item_continue)

    @Test
    fun aNamedProjectIsSavedWithItsCreatorAndOpened() {
        val creation = openCreation()
        nameInput(creation).setText("Garage")
        // The idle lets the text change reach the continue action before its enabled state is
        // read.
        idle()
        assertTrue(continueItem(creation).isEnabled)
        shadowOf(creation).clickMenuItem(R.id.item_continue)
        // Lets the move to the members step finish, so the save click that follows reaches the
        // right screen.
        ProjectFixture.settle(500)

        shadowOf(creation).clickMenuItem(R.id.item_save)
        ProjectFixture.settle(500)

        // Saving starts the project screen, and its KEY_PROJECT_ID extra names the document that
        // is checked below.
        val opened = shadowOf(creation).nextStartedActivity
        assertEquals(ProjectActivity::class.java.name, opened.component!!.className)
        val project = CompanyWorld.doc("projects/${opened.getStringExtra("KEY_PROJECT_ID")}")
        assertEquals("Garage", project["name"])
        // Members are keyed by e-mail address, so the creator's address has to be a key of the
        // saved members map.
        assertTrue((project["members"] as Map<*, *>).containsKey(CompanyWorld.EMAIL))
        assertTrue(creation.isFinishing)
    }

    @Test
    fun anEmptyOrBlankNameCannotContinue() {
        val creation = openCreation()
        // With nothing typed the action starts disabled, and three spaces keep it disabled, so
        // whitespace alone does not count as a name.
        assertFalse(continueItem(creation).isEnabled)

        nameInput(creation).setText("   ")
        idle()
        assertFalse(continueItem(creation).isEnabled)
    }

    @Test
    fun aProjectCreatedInAFolderTakesOverTheFolderDataChosen() {
        val uid = com.google.firebase.auth.FirebaseAuth.getInstance().uid!!
        val folderId = java.util.UUID.randomUUID().toString()
        // The folder is written straight to the store with the current user as creator and
        // accepted owner, so the home list shows it to this user.
        FirebaseFirestore.getInstance().document("projects/$folderId").set(CompanyWorld.map("id", folderId, "name", "Yard",
            "projectType", "FOLDER", "street", "Ringstr. 7", "zipcode", "34117", "city", "Kassel", "country", "DE",
            "billingName", "Stadtwerke", "billingCity", "Fulda", "contacts", listOf(CompanyWorld.map("name", "Eve",
                "emails", listOf("eve@example.com"), "phones", listOf<String>())),
            "company", CompanyWorld.COMPANY, "creator", uid,
            "creationDate", 1700000000L, "members", CompanyWorld.map(CompanyWorld.EMAIL, CompanyWorld.map("id", uid,
                "email", CompanyWorld.EMAIL, "name", "Ann", "role", "OWNER", "inviteState", "ACCEPTED")),
            "membersAlphabetical", CompanyWorld.map(uid, "yard"), "unreadCounts", CompanyWorld.map()))
        val home = CompanyWorld.launch(HomeActivity::class.java, Intent(app, HomeActivity::class.java))
        ProjectFixture.waitFor { CompanyWorld.find(home.window.decorView, "Yard") != null }
        CompanyWorld.click(home.window.decorView, "Yard")
        // Opening the folder from the home list leads to ProjectCreateActivity, whose add button
        // starts creation inside that folder.
        val folder = CompanyWorld.follow(home, io.ixvovel.mycrafty.ui.project.create_activity.ProjectCreateActivity::class.java)
        ProjectFixture.waitFor { folder.findViewById<android.view.View>(R.id.fab).visibility == android.view.View.VISIBLE }
        folder.findViewById<android.view.View>(R.id.fab).performClick()
        val creation = CompanyWorld.follow(folder, ProjectSettingsActivity::class.java)
        ProjectFixture.settle(500)

        // Inside a folder the first creation step is the transfer choice, bound as
        // EmployeeInfoBinding; ticking its address and billing boxes picks those folder fields to
        // take over.
        val transfer = DataBindingUtil.getBinding<app.ui.binding.EmployeeInfoBinding>(screen(creation).requireView())!!
        listOf(transfer.addressInput, transfer.billingInput).forEach { it.checkBox.isChecked = true }
        CompanyWorld.click(screen(creation).requireView(), "Continue")
        ProjectFixture.settle(500)
        nameInput(creation).setText("Shed")
        shadowOf(creation).clickMenuItem(R.id.item_continue)
        ProjectFixture.settle(500)
        shadowOf(creation).clickMenuItem(R.id.item_save)
        ProjectFixture.settle(500)

        val id = shadowOf(creation).nextStartedActivity.getStringExtra("KEY_PROJECT_ID")
        val project = CompanyWorld.doc("projects/$id")
        assertEquals("Shed", project["name"])
        // The new project points back to the folder through parentProject.
        assertEquals(folderId, project["parentProject"])
        // The regex also admits contacts, yet the expected map has none, so the folder's contacts
        // must not be copied when only address and billing are ticked; matches needs the whole key
        // to fit, so billingCity is taken by billing.* and city only by city.
        assertEquals(CompanyWorld.map("street", "Ringstr. 7", "zipcode", "34117", "city", "Kassel", "country", "DE",
            "billingName", "Stadtwerke", "billingCity", "Fulda"),
            project.filterKeys { it.matches(Regex("street|zipcode|city|country|billing.*|contacts")) })
        // The folder's projects list has to hold exactly the new id, so the link is checked from
        // the parent's side as well.
        assertEquals(listOf(id), CompanyWorld.doc("projects/$folderId")["projects"])
    }
}
