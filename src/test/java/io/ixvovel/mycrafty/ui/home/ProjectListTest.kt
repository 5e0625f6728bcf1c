/*
 * Drives the home screen's project list under Robolectric against Firestore project documents
 * written in setup, then reads the list back from the views. Setup adds Alpha and Garden beside
 * the seeded Roof and launches HomeActivity. Each test then taps views and compares the title
 * texts of the laid-out rows. The helpers fragments, view and rows search the whole fragment tree,
 * including child managers, so they find list pages nested inside other fragments. search and
 * confirm settle the app for 500 ms after acting, so filtered lists and dialog results are in
 * place before the next read. The picker test attaches a bare target fragment and checks what
 * reaches its onActivityResult.
 */
package io.ixvovel.mycrafty.ui.home

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.projectlist.ProjectListFragment
import archive.ArchiveListFragment
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.AppUsers
import io.ixvovel.mycrafty.CompanyWorld
import io.ixvovel.mycrafty.CompanyWorld.map
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity
import io.ixvovel.mycrafty.ui.project.select.ProjectSelectionDialog
import io.ixvovel.mycrafty.ui.project.select.ProjectSelectionFragment
import io.ixvovel.mycrafty.ui.project.select.ProjectSortDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/**
 * The home screen's project list (Ann's projects Roof, Alpha and Garden): search, sort,
 * archiving a project to the archives list and restoring it from there, moving a project into a
 * folder, and the project picker dialog handing a pick to its caller.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1200dp")
class ProjectListTest {
    /**
     * Id returned by the world seed; each project this class writes stores it as creator and as
     * the owner member's id.
     */
    private lateinit var uid: String
    private lateinit var home: HomeActivity
    /**
     * Document id of Alpha, kept so the folder test can check both sides of the move.
     */
    private lateinit var alpha: String

    @Before
    fun seed() {
        // Resets remote-config defaults, so no default map set by another test class carries into
        // these tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        AppUsers.online()
        uid = CompanyWorld.seed()
        // Projects are written before launch, so the first load can hold all three; seeing three
        // rows is the signal that setup is done.
        alpha = project("Alpha")
        project("Garden")
        home = CompanyWorld.launch(HomeActivity::class.java, Intent(CompanyWorld.app(), HomeActivity::class.java))
        // Every test starts from the full list in ascending name order: Alpha, Garden, Roof.
        ProjectFixture.waitFor { rows<ProjectListFragment>(R.id.projectsList).size == 3 }
    }

    @After
    fun close() = CompanyWorld.close()

    /**
     * Writes one project under a fresh random id and returns that id; type FOLDER makes the folder
     * used in the move test. The only member is the owner, keyed by the world's email with an
     * accepted invite, and membersAlphabetical maps the user id to the lowercased name, e.g.
     * "alpha".
     */
    private fun project(name: String, type: String = "PROJECT") = UUID.randomUUID().toString().also { id ->
        FirebaseFirestore.getInstance().document("projects/$id").set(map("id", id, "name", name, "projectType", type, "company", CompanyWorld.COMPANY, "creator", uid, "creationDate", 1700000000L,
            "members", map(CompanyWorld.EMAIL, map("id", uid, "email", CompanyWorld.EMAIL, "name", "Ann", "role", "OWNER",
                "inviteState", "ACCEPTED")),
            "membersAlphabetical", map(uid, name.lowercase()), "unreadCounts", map()))
    }

    /** The home screen's fragments; the list pages sit in the projects screen's own manager. */
    private fun fragments(manager: FragmentManager = home.supportFragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * first throws if no fragment of type F exists, and requireView throws if that fragment has no
     * view yet.
     */
    private inline fun <reified F : Fragment> view(): View =
        fragments().first { it is F }.requireView()

    /** The project names the list shows, top to bottom. */
    private inline fun <reified F : Fragment> rows(list: Int): List<String> {
        // A missing page or view yields an empty list instead of an exception, so conditions on
        // the row count simply stay false.
        val page = fragments().firstOrNull { it is F }?.view ?: return emptyList()
        val recycler = page.findViewById<RecyclerView>(list)
        // The active and archive lists use different title ids; any list id other than
        // projectsList is read with the archive title id.
        val title = if (list == R.id.projectsList) R.id.projectOverviewProjectTitle else R.id.archiveOverviewProjectTitle
        // A recycler that is not VISIBLE counts as empty even if it still holds old children.
        if (recycler.visibility != View.VISIBLE) return emptyList()
        // Only attached children are read, so the result is the rows on screen, in their displayed
        // order.
        return (0 until recycler.childCount).map {
            recycler.getChildAt(it).findViewById<android.widget.TextView>(title).text.toString()
        }
    }

    private inline fun <reified F : Fragment> search(text: String) {
        // Types into the page's own search field; the 500 ms settle afterwards lets the filtered
        // result reach the list.
        view<F>().findViewById<EditText>(R.id.et_search).setText(text)
        ProjectFixture.settle(500)
    }

    /**
     * Presses the positive button of the newest dialog; the cast fails if that dialog is missing
     * or not an AlertDialog.
     */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ProjectFixture.settle(500)
    }

    @Test
    fun searchFiltersTheListAndAMissShowsNothingFound() {
        // The lowercase query "gar" still matches Garden, so the filter ignores case.
        search<ProjectListFragment>("gar")
        assertEquals(listOf("Garden"), rows<ProjectListFragment>(R.id.projectsList))

        search<ProjectListFragment>("zzz")
        // A query matching no name shows the nothing-found view.
        assertEquals(View.VISIBLE, view<ProjectListFragment>().findViewById<View>(R.id.content_nothing_found).visibility)

        // Clearing the query brings all three projects back.
        search<ProjectListFragment>("")
        ProjectFixture.waitFor { rows<ProjectListFragment>(R.id.projectsList).size == 3 }
    }

    @Test
    fun theSortSheetReversesTheAlphabeticalOrder() {
        assertEquals(listOf("Alpha", "Garden", "Roof"), rows<ProjectListFragment>(R.id.projectsList))

        // The filter menu item opens the sort sheet as a fragment directly in the activity's
        // manager.
        shadowOf(home).clickMenuItem(R.id.action_filter)
        CompanyWorld.idle()
        val sheet = home.supportFragmentManager.fragments.first { it is sort.SortSettingsDialog }.requireView()
        // Alphabetical is already the criterion; only the direction changes below.
        assertTrue(sheet.findViewById<RadioButton>(R.id.alphabeticalRadioButton).isChecked)
        sheet.findViewById<RadioButton>(R.id.descendingRadioButton).performClick()
        ProjectFixture.settle(500)

        assertEquals(listOf("Roof", "Garden", "Alpha"), rows<ProjectListFragment>(R.id.projectsList))
    }

    @Test
    fun anArchivedProjectMovesToTheArchivesAndIsRestoredFromThere() {
        // Child 1 is Garden in the sorted list; its menu target leads to a dialog whose positive
        // button archives it.
        val list = view<ProjectListFragment>().findViewById<RecyclerView>(R.id.projectsList)
        list.getChildAt(1).findViewById<View>(R.id.projectOverviewMenuTouchTarget).performClick()
        CompanyWorld.idle()
        confirm()
        ProjectFixture.waitFor { rows<ProjectListFragment>(R.id.projectsList) == listOf("Alpha", "Roof") }

        // Switches to the archives page, where Garden is the only archived project.
        home.findViewById<View>(R.id.btn_select_archives).performClick()
        ProjectFixture.waitFor { rows<ArchiveListFragment>(R.id.archivedProjectsList) == listOf("Garden") }

        // Restoring also needs a confirmation, after which the archive list empties and Garden
        // returns between Alpha and Roof.
        view<ArchiveListFragment>().findViewById<RecyclerView>(R.id.archivedProjectsList).getChildAt(0)
            .findViewById<View>(R.id.archiveRestoreImageButton).performClick()
        CompanyWorld.idle()
        confirm()
        ProjectFixture.waitFor { rows<ArchiveListFragment>(R.id.archivedProjectsList).isEmpty() }
        home.findViewById<View>(R.id.btn_select_active).performClick()
        ProjectFixture.waitFor { rows<ProjectListFragment>(R.id.projectsList) == listOf("Alpha", "Garden", "Roof") }
    }

    @Test
    fun aSearchClearedBeforeItsResultCameLeavesAllArchivedProjectsShown() {
        val list = view<ProjectListFragment>().findViewById<RecyclerView>(R.id.projectsList)
        // Archiving child 1 twice takes Garden first, then Roof, which moves up to index 1 once
        // Garden is gone.
        repeat(2) {
            list.getChildAt(1).findViewById<View>(R.id.projectOverviewMenuTouchTarget).performClick()
            CompanyWorld.idle()
            confirm()
        }
        ProjectFixture.waitFor { rows<ProjectListFragment>(R.id.projectsList) == listOf("Alpha") }
        home.findViewById<View>(R.id.btn_select_archives).performClick()
        // Sorted, because the archive list's order is not what this test checks.
        ProjectFixture.waitFor { rows<ArchiveListFragment>(R.id.archivedProjectsList).sorted() == listOf("Garden", "Roof") }

        // The user types a search and clears it again while its result is still on the way.
        val input = view<ArchiveListFragment>().findViewById<EditText>(R.id.et_search)
        input.setText("gar")
        // Thread.sleep passes real time without running the main looper, so the "gar" search can
        // still be in flight when the field is cleared.
        Thread.sleep(500)
        input.setText("")
        ProjectFixture.settle(500)
        // A late "gar" result must not leave only Garden in the list: Roof has to be shown too.
        assertTrue("Roof" in AppUsers.texts(view<ArchiveListFragment>().findViewById(R.id.archivedProjectsList)))
        assertEquals(listOf("Garden", "Roof"), rows<ArchiveListFragment>(R.id.archivedProjectsList).sorted())
    }

    @Test
    fun aLongPressedProjectIsMovedIntoAFolder() {
        // The folder is written after launch and appears as a fourth row.
        val box = project("Box", "FOLDER")
        ProjectFixture.waitFor { rows<ProjectListFragment>(R.id.projectsList).size == 4 }
        val list = view<ProjectListFragment>().findViewById<RecyclerView>(R.id.projectsList)
        // Alpha's position among the shown titles picks its child view; a long press opens the
        // move screen.
        list.getChildAt(rows<ProjectListFragment>(R.id.projectsList).indexOf("Alpha")).performLongClick()
        CompanyWorld.idle()

        val move = view<projectmove.ProjectMoveFragment>()
        CompanyWorld.click(move, "Box")
        CompanyWorld.idle()
        confirm()

        // Alpha leaves the top level, leaving Box, Garden and Roof. The move is stored on both
        // sides: Alpha's parentProject is the folder id, and the folder's projects list holds
        // Alpha's id.
        ProjectFixture.waitFor { rows<ProjectListFragment>(R.id.projectsList).size == 3 }
        assertEquals(listOf("Box", "Garden", "Roof"), rows<ProjectListFragment>(R.id.projectsList).sorted())
        assertEquals(box, CompanyWorld.doc("projects/$alpha")["parentProject"])
        assertEquals(listOf(alpha), CompanyWorld.doc("projects/$box")["projects"])
    }

    /** A caller of the project picker: keeps what the picker hands back. */
    class PickerCaller : Fragment() {
        /**
         * Null and 0 until the picker answers; 0 is also Activity.RESULT_CANCELED.
         */
        var result: Intent? = null
        var resultCode = 0

        @Deprecated("the picker answers through onActivityResult")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // The request code is ignored; only the result code and data are kept.
            this.resultCode = resultCode
            result = data
        }
    }

    @Test
    fun theProjectPickerOpensItsSortSheetAndHandsThePickedProjectToItsCaller() {
        val caller = PickerCaller()
        // commitNow adds the caller synchronously, so it is already in the manager the picker is
        // shown in.
        home.supportFragmentManager.beginTransaction().add(caller, "caller").commitNow()
        val picker = ProjectSelectionDialog()
        @Suppress("DEPRECATION") picker.setTargetFragment(caller, 7)
        picker.show(home.supportFragmentManager, "picker")
        // Waits until the picker's own view shows Alpha before reading its list fragment.
        ProjectFixture.waitFor { picker.view?.let { CompanyWorld.find(it, "Alpha") } != null }

        val list = picker.childFragmentManager.fragments.first { it is ProjectSelectionFragment }
        val search = list.requireView().findViewById<TextInputLayout>(R.id.til_project_search)
        // The search field's end icon is visible and opens the picker's sort sheet, a child of the
        // list fragment.
        assertTrue(search.isEndIconVisible)
        search.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        CompanyWorld.idle()
        val sheet = list.childFragmentManager.fragments.first { it is ProjectSortDialogFragment }.requireView()
        // In the picker the number option starts checked, unlike the home list's alphabetical
        // default.
        assertTrue(sheet.findViewById<RadioButton>(R.id.rb_picker_number).isChecked)
        sheet.findViewById<View>(R.id.iv_picker_close).performClick()
        CompanyWorld.idle()

        // Tapping Alpha sends RESULT_OK with Alpha's id under selected_project_id to the target
        // fragment.
        CompanyWorld.click(picker.requireView(), "Alpha")
        assertEquals(Activity.RESULT_OK, caller.resultCode)
        assertEquals(alpha, caller.result!!.getStringExtra("selected_project_id"))
    }
}
