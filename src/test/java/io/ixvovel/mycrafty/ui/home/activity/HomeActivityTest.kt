/*
 * Launches HomeActivity under Robolectric and checks what it does for different signed-in states.
 * It covers the pager and bottom navigation staying in step, the redirect to login without a user,
 * and the terms dialogs chosen from the remote-config deadline and the stored terms answer. It
 * also covers sign-out from settings, the help item and joining a project through an invitation
 * link. Tests needing a terms deadline or the help flag set their remote-config defaults before
 * launching, and teardown clears them again. Terms dialogs are found under the fragment tag
 * TocDialogState's class name, and their outcome is read back from Firestore through
 * CompanyWorld.doc.
 */
package io.ixvovel.mycrafty.ui.home.activity

import android.app.Activity
import android.content.Intent
import androidx.viewpager.widget.ViewPager
import app.di3.AccountSuspendedDialog
import app.di3.TocUpdateFragment
import app.home.TocDialogState
import app.ui.binding.AccountSuspendedBinding
import app.ui.binding.DialogTocUpdateBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import de.mycrafty.mycrafty.R
import home.HomeFragment
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.AppUsers
import io.ixvovel.mycrafty.CompanyWorld
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity
import io.ixvovel.mycrafty.ui.settings.activity.SettingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import zendesk.support.guide.HelpCenterActivity

/**
 * The signed-in start: HomeActivity with the HomeFragment pager, the terms dialogs it shows for
 * the company's terms state, support and sign-out.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeActivityTest {
    private val app get() = CompanyWorld.app()

    @Before
    fun online() {
        // Starts every test from an empty remote-config default map.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        AppUsers.online()
    }

    @After
    fun close() {
        // Closes the world and finishes every activity this test started.
        CompanyWorld.close()
        AppUsers.finishAll()
        // Later test classes start the app with the default configuration.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    /**
     * Plain launch without data; the invitation test builds its own intent to carry a link.
     */
    private fun home(): HomeActivity = CompanyWorld.launch(HomeActivity::class.java, Intent(app, HomeActivity::class.java))

    /**
     * The pager lives inside HomeFragment's view, not in the activity layout directly.
     */
    private fun pager(home: HomeActivity) = homeFragment(home).requireView().findViewById<ViewPager>(R.id.viewPager)

    /**
     * The cast fails if anything other than HomeFragment occupies content_main.
     */
    private fun homeFragment(home: HomeActivity) = home.supportFragmentManager.findFragmentById(R.id.content_main) as HomeFragment

    /** The company's terms deadline, seconds from now. */
    private fun tocDeadline(seconds: Long) = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
        "feature_company_toc_warning" to true, "company_toc_deadline" to System.currentTimeMillis() / 1000 + seconds))

    @Test
    fun homeShowsTheProjectsPageAndTheBottomNavigationSwitchesPages() {
        // The seed includes a project named Roof, whose text marks the projects page as loaded.
        CompanyWorld.seed()
        val home = home()

        assertEquals(0, pager(home).currentItem)
        ProjectFixture.waitFor { AppUsers.texts(home.window.decorView).contains("Roof") }

        // Choosing the workboard item moves the pager to page 1.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.home_navigation_workboard
        CompanyWorld.idle()
        assertEquals(1, pager(home).currentItem)

        // The link works both ways: paging back to 0 selects the projects item again.
        pager(home).currentItem = 0
        CompanyWorld.idle()
        assertEquals(R.id.home_navigation_projects, home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
    }

    @Test
    fun withoutASignedInUserHomeOpensTheLogin() {
        // Signed out before launch, so the activity starts with no current user.
        FirebaseAuth.getInstance().signOut()
        val home = home()

        // Without a user, home starts AuthenticationActivity with extra_ff set to "log_f" and
        // finishes itself.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, next.component!!.className)
        assertEquals("log_f", next.getStringExtra("extra_ff"))
        assertTrue(home.isFinishing)
    }

    @Test
    fun anOwnerWithoutTermsAcceptsTheTermsUpdate() {
        // 7 * 86400 seconds puts the deadline seven days ahead with the terms warning flag on.
        tocDeadline(7 * 86400)
        // An owner with no terms status yet gets the terms update dialog.
        val owner = AppUsers.owner(tocStatus = null)
        AppUsers.signIn(owner)
        val home = home()

        val toc = home.supportFragmentManager.findFragmentByTag(TocDialogState::class.java.name) as TocUpdateFragment
        val binding = DialogTocUpdateBinding.bind(toc.requireView())
        // The answer is chosen first, then confirmed.
        binding.radioAccept.performClick()
        CompanyWorld.idle()
        binding.buttonConfirm.performClick()
        CompanyWorld.idle()

        // Acceptance is stored on the owner's profile as toc.status "accepted", and the dialog is
        // gone afterwards.
        val stored = CompanyWorld.doc("profiles/${owner.id}")
        assertEquals("accepted", (stored["toc"] as Map<*, *>)["status"])
        assertNull(home.supportFragmentManager.findFragmentByTag(TocDialogState::class.java.name))
    }

    @Test
    fun declinedTermsNeedAllFiveSwitchesAndASecondConfirmation() {
        tocDeadline(7 * 86400)
        val owner = AppUsers.owner(tocStatus = null)
        AppUsers.signIn(owner)
        val home = home()
        val toc = home.supportFragmentManager.findFragmentByTag(TocDialogState::class.java.name) as TocUpdateFragment
        val binding = DialogTocUpdateBinding.bind(toc.requireView())

        // Declining keeps confirm disabled until all five switches are on; four leave it disabled.
        binding.radioDeny.performClick()
        CompanyWorld.idle()
        assertEquals(false, binding.buttonConfirm.isEnabled)
        listOf(binding.switch1, binding.switch2, binding.switch3, binding.switch4).forEach { it.isChecked = true }
        CompanyWorld.idle()
        assertEquals(false, binding.buttonConfirm.isEnabled)
        binding.switch5.isChecked = true
        CompanyWorld.idle()
        binding.buttonConfirm.performClick()
        CompanyWorld.idle()

        // Confirming a decline opens a second AlertDialog with the pop-up description; its
        // positive button stores "declined".
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(app.getString(R.string.toc_update_pop_up_description),
            confirm.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        CompanyWorld.idle()
        val stored = CompanyWorld.doc("profiles/${owner.id}")
        assertEquals("declined", (stored["toc"] as Map<*, *>)["status"])
    }

    @Test
    fun termsDeclinedByTheOwnerShowTheSuspensionWarningBeforeTheDeadline() {
        // With the deadline still ahead and the company document already marked declined, home
        // shows the deadline warning instead of the update dialog.
        tocDeadline(7 * 86400)
        val owner = AppUsers.owner(tocStatus = null)
        // The backend keeps the company's answer to the terms.
        com.google.firebase.firestore.FirebaseFirestore.getInstance().document("companies/${owner.company}")
            .update(mapOf("toc" to mapOf("version" to 1L, "status" to "declined", "setAt" to 1L, "setBy" to owner.id)))
        AppUsers.signIn(owner)
        val home = home()

        assertTrue(home.supportFragmentManager.findFragmentByTag(TocDialogState::class.java.name) is app.di3.DeadlineWarningDialog)
    }

    @Test
    fun pastTheTermsDeadlineTheAccountIsSuspendedAndItsButtonSignsOut() {
        // -86400 puts the deadline one day in the past, which leads to the suspension dialog.
        tocDeadline(-86400)
        val owner = AppUsers.owner(tocStatus = null)
        AppUsers.signIn(owner)
        val home = home()

        val dialog = home.supportFragmentManager.findFragmentByTag(TocDialogState::class.java.name) as AccountSuspendedDialog
        // Its okay button signs out, starts the login screen and finishes home.
        AccountSuspendedBinding.bind(dialog.requireView()).okayButton.performClick()
        CompanyWorld.idle()

        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
    }

    @Test
    fun signingOutInTheSettingsReturnsToTheLogin() {
        CompanyWorld.seed()
        val home = home()

        // The more item opens settings for a result; feeding back RESULT_OK with extra_log_out
        // true makes home sign out and return to login.
        shadowOf(home).clickMenuItem(R.id.action_more)
        val settings = shadowOf(home).nextStartedActivityForResult
        assertEquals(SettingsActivity::class.java.name, settings.intent.component!!.className)
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_OK, Intent().putExtra("extra_log_out", true))
        CompanyWorld.idle()

        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(AuthenticationActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
    }

    @Test
    fun helpOpensTheSupportCentre() {
        // Set before launch; the value 1 makes the help item visible in the toolbar menu.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("showProjectOverviewHelp" to 1))
        CompanyWorld.seed()
        val home = home()

        assertTrue(home.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.action_help).isVisible)
        shadowOf(home).clickMenuItem(R.id.action_help)

        // The help item starts the support centre's HelpCenterActivity.
        assertEquals(HelpCenterActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun anInvitationLinkJoinsTheProjectAndOpensIt() {
        CompanyWorld.seed()
        // Link document inv1 points to the seeded project and was created by another user.
        com.google.firebase.firestore.FirebaseFirestore.getInstance().document("projectLinks/inv1")
            .set(mapOf("projectId" to CompanyWorld.PROJECT, "creatorId" to "someone"))
        // A second user with a unique email signs in; the returned id is looked for among the
        // project members afterwards.
        val ben = CompanyWorld.signIn("ben${System.nanoTime()}@example.com", "Ben", "Stone", "c2")

        // The link's last path segment is inv1, the id of the link document written above.
        val home = CompanyWorld.launch(HomeActivity::class.java, Intent(app, HomeActivity::class.java)
            .setData(android.net.Uri.parse("https://app.example.com/invitations/project/inv1")))

        // Joining runs asynchronously, so the test waits for home to start another activity.
        ProjectFixture.waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity::class.java.name, opened.component!!.className)
        // The joining user now appears among the project's members, and the project screen was
        // opened.
        val members = CompanyWorld.doc("projects/${CompanyWorld.PROJECT}")["members"] as Map<*, *>
        assertTrue(members.values.any { (it as Map<*, *>)["id"] == ben })
    }
}
