/*
 * Checks the member management screens of a seeded project, starting from the project activity's
 * members menu item. The setup opens the settings activity and waits until the member list shows
 * the signed-in user's address, so every test starts on a loaded list. Tests read the current
 * navigation destination through screen and its data binding through binding. The add actions go
 * through the bottom sheet opened by chooseInSheet, and the outcome is read from the latest toast
 * and from the project document's members map, which is keyed by e-mail address.
 */
package io.ixvovel.mycrafty.ui.project.settings

import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.ListContentBinding
import app.ui.binding.MembersSearchBinding
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.AppUsers
import io.ixvovel.mycrafty.CompanyWorld
import io.ixvovel.mycrafty.CompanyWorld.PROJECT
import io.ixvovel.mycrafty.CompanyWorld.idle
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ui.company.settings.members.CompanyMemberListFragment
import io.ixvovel.mycrafty.ui.company.settings.members.CompanyMembersTest
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity
import io.ixvovel.mycrafty.ui.project.settings.members.MemberDetailFragment
import io.ixvovel.mycrafty.ui.project.settings.members.ProjectMemberListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The members of Ann's project "Roof", opened from the project screen's menu: the list, a
 * member's details, and inviting an external member by e-mail.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProjectMembersTest {
    /**
     * Set once per test by openMembers; all helpers and tests act on this settings activity.
     */
    private lateinit var settings: ProjectSettingsActivity

    @Before
    fun openMembers() {
        CompanyWorld.seedOnline()
        val project = CompanyWorld.launch(ProjectActivity::class.java,
            Intent(CompanyWorld.app(), ProjectActivity::class.java).putExtra("KEY_PROJECT_ID", PROJECT))
        // The members menu item is clicked only after the project screen has its main fragment, so
        // the menu it belongs to is in place.
        ProjectFixture.waitFor { project.supportFragmentManager.findFragmentById(R.id.content_main) != null }
        shadowOf(project).clickMenuItem(R.id.projectChatMenuMembersItem)
        settings = CompanyWorld.follow(project, ProjectSettingsActivity::class.java)
        // Waiting for the user's own address in the list, not just for the list fragment, makes
        // sure the members have loaded before any row is tapped.
        ProjectFixture.waitFor { screen() is ProjectMemberListFragment && AppUsers.texts(screen().requireView()).contains(CompanyWorld.EMAIL) }
    }

    @After
    fun close() = CompanyWorld.close()

    /**
     * The current destination is the last child of the navigation host; the cast fails if the
     * primary navigation fragment is not a NavHostFragment.
     */
    private fun screen(): Fragment =
        (settings.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.fragments.last()

    /**
     * B is chosen by the caller and is not checked here, so a wrong binding type only fails where
     * it is used; !! fails for a view without a binding.
     */
    private fun <B : ViewDataBinding> binding(fragment: Fragment): B = DataBindingUtil.getBinding(fragment.requireView())!!

    @Test
    fun aTapOnAMemberOpensItsDetails() {
        val list = binding<ListContentBinding>(screen()).recyclerView
        // The seeded project has a single member, as the last test's size check of 1 shows, so row
        // 0 is the signed-in user.
        list.getChildAt(0).performClick()
        ProjectFixture.settle(500)

        assertTrue(screen() is MemberDetailFragment)
        assertTrue(AppUsers.texts(screen().requireView()).contains(CompanyWorld.EMAIL))
    }

    /** The add button, then the sheet's row with the given title. */
    private fun chooseInSheet(title: Int) {
        binding<ListContentBinding>(screen()).fab.performClick()
        idle()
        // The sheet lives in the activity's own fragment manager, not in the navigation host;
        // first throws if it was not shown.
        val sheet = settings.supportFragmentManager.fragments.first { it is app.navigation.AddMemberBottomSheet }
        // Rows are matched by their text, so the title is resolved to the string shown in the
        // sheet.
        CompanyWorld.click(sheet.requireView(), CompanyWorld.app().getString(title))
        ProjectFixture.settle(500)
    }

    /** The add button, then the sheet's external choice: the e-mail invitation screen. */
    private fun inviteExternal(email: String) {
        // Opens the sheet only from the list, so a second call reuses an invitation form that a
        // rejected address left open.
        if (screen() is ProjectMemberListFragment) chooseInSheet(R.string.fragment_members_detail_external)
        val form = binding<MembersSearchBinding>(screen())
        form.searchInput.setText(email)
        form.addEmailButton.performClick()
        ProjectFixture.settle(500)
    }

    @Test
    fun theSheetsInternalRowAddsACompanyMember() {
        val company = FirebaseFirestore.getInstance().document("companies/${CompanyWorld.COMPANY}")
        val bob = CompanyWorld.map("id", "u-bob", "email", "bob@example.com", "name", "Bob", "lastname", "Stone",
            "role", "EMPLOYEE", "inviteState", "ACCEPTED")
        // Adding the employee to the company's members map is what lets the internal list offer
        // them; the existing members are kept and the new entry is added alongside them.
        company.update(CompanyWorld.map("members", CompanyWorld.doc(company.path)!!["members"] as Map<*, *> + ("bob@example.com" to bob)))
        chooseInSheet(R.string.fragment_members_detail_internal)

        assertTrue(screen() is CompanyMemberListFragment)
        // The row is found by its label, last name before first name, and its add button is
        // clicked.
        CompanyMembersTest.addButton(settings, "Stone, Bob").performClick()
        ProjectFixture.settle(500)
        // Adding from the company list writes the employee into the project's members under their
        // address.
        assertTrue((CompanyWorld.doc("projects/$PROJECT")!!["members"] as Map<*, *>).containsKey("bob@example.com"))
    }

    /** The text of the app's own toast view. */
    private fun toast(): String? = AppUsers.texts(ShadowToast.getLatestToast().view!!).firstOrNull()

    @Test
    fun anExternalMemberIsInvitedByEmail() {
        inviteExternal("bob@example.com")

        assertEquals(CompanyWorld.app().getString(R.string.member_external_toast_success), toast())
        val members = CompanyWorld.doc("projects/$PROJECT")!!["members"] as Map<*, *>
        val bob = members["bob@example.com"] as Map<*, *>
        // An invited outside address is stored with role EXTERNAL and inviteState INVITED, not as
        // an accepted member.
        assertEquals("EXTERNAL", bob["role"])
        assertEquals("INVITED", bob["inviteState"])
    }

    @Test
    fun aBadAddressOrAMemberIsNotInvited() {
        inviteExternal("bob at example")
        // An address without @ is refused with the e-mail toast.
        assertEquals(CompanyWorld.app().getString(R.string.member_external_toast_email), toast())

        inviteExternal(CompanyWorld.EMAIL)
        // The signed-in user's own address is refused as an existing member, and the members map
        // stays at its single seeded entry, so neither attempt wrote anything.
        assertEquals(CompanyWorld.app().getString(R.string.member_external_toast_already), toast())
        assertEquals(1, (CompanyWorld.doc("projects/$PROJECT")!!["members"] as Map<*, *>).size)
    }
}
