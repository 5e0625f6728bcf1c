/*
 * Walks through the sign-in activity's screens with Robolectric, starting signed out from a fresh
 * AuthenticationActivity before each test. It covers e-mail login and its input checks, password
 * reset, registration with its consent dialog, and the Google and provider buttons ending in a
 * cancel. Each screen is a fragment found by its tag (intro_f, log_f, pass_f, reg_f, tuto_f) and
 * driven through its data binding. Every click is followed by idle so posted work and dialogs
 * settle. Results are read from FirebaseAuth, Firestore, the latest dialog, field errors and the
 * next started activity. All activities are finished after each test.
 */
package io.ixvovel.mycrafty.ui.authentication

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.binding.FragmentRegistrationBinding
import app.ui.binding.FragmentResetBinding
import app.ui.binding.ConsentDialogBinding
import app.auth.fragments.ConsentDialogFragment
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import com.google.firebase.firestore.FirebaseFirestore
import app.ui.binding.FragmentLoginBinding
import app.ui.binding.FragmentIntroBinding
import com.google.firebase.auth.FirebaseAuth
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.AppUsers
import io.ixvovel.mycrafty.AppUsers.idle
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Sign-in as the start opens it for a signed-out user: AuthenticationActivity without extras shows
 * the intro, whose buttons lead to login, registration and the provider sign-ins.
 */
@RunWith(AppTestRunner::class)
class AuthenticationActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: AuthenticationActivity

    @Before
    fun signedOut() {
        // Each test begins with no signed-in user, so a session left by an earlier test cannot
        // affect what the activity shows.
        FirebaseAuth.getInstance().signOut()
        AppUsers.online()
        activity = AppUsers.start(AuthenticationActivity::class.java, Intent(app, AuthenticationActivity::class.java))
    }

    @After
    fun finish() = AppUsers.finishAll()

    /**
     * Fails with the tag in the message when the fragment is absent. The binding is taken from the
     * fragment's view, so the fragment must already have created it.
     */
    private inline fun <reified B : ViewDataBinding> screen(tag: String): B {
        val fragment = activity.supportFragmentManager.findFragmentByTag(tag)
        assertNotNull("screen $tag", fragment)
        return DataBindingUtil.getBinding<B>(fragment!!.requireView())!!
    }

    /**
     * Goes from the intro to the login form, fills both fields and clicks secondButton. It returns
     * the binding so a test can change the fields and submit again.
     */
    private fun login(email: String, password: String): FragmentLoginBinding {
        screen<FragmentIntroBinding>("intro_f").loginButton.performClick()
        idle()
        return screen<FragmentLoginBinding>("log_f").apply {
            emailInput.setText(email)
            passwordInput.setText(password)
            secondButton.performClick()
            idle()
        }
    }

    private fun dialogMessage(): String {
        // The assertion rejects a latest dialog that has already been dismissed;
        // android.R.id.message is the view an AlertDialog puts its message in.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        return dialog.findViewById<TextView>(android.R.id.message).text.toString()
    }

    @Test
    fun loginWithEmailAndPasswordReachesHome() {
        val user = AppUsers.owner()

        login(user.email, AppUsers.PASSWORD)

        assertEquals(user.id, FirebaseAuth.getInstance().uid)
        // A successful login is expected to start HomeActivity and finish the sign-in activity.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun loginRefusesAWrongPasswordAnEmptyPasswordAndABadAddress() {
        val user = AppUsers.owner()

        // The three attempts differ in how they fail: a wrong password shows a dialog, and an
        // empty password shows the not-fulfilled alert dialog.
        val form = login(user.email, "not-the-password")
        assertEquals(app.getString(R.string.auth_login_fail_password), dialogMessage())

        form.passwordInput.setText("")
        form.secondButton.performClick()
        idle()
        assertEquals(app.getString(R.string.fragment_register_alert_not_fulfilled_alert), dialogMessage())

        // A malformed address is reported as an error on the e-mail field rather than in a dialog.
        form.emailInput.setText("not an address")
        form.secondButton.performClick()
        idle()
        assertEquals(app.getString(R.string.fragment_register_email_invalid_hint), form.usernameLayout.error)
        // None of the three attempts may leave a user signed in.
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun passwordResetReportsKnownAndUnknownAddresses() {
        val user = AppUsers.owner()
        // Empty fields are passed here only to reach the login form; fourthButton on it opens the
        // reset screen.
        val form = login("", "")
        form.fourthButton.performClick()
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("pass_f"))

        val reset = screen<FragmentResetBinding>("pass_f")

        // A known address is expected to get the success dialog, an unknown but well-formed one
        // the failure dialog, and a string without @ a field error.
        reset.input.setText(user.email)
        reset.button.performClick()
        idle()
        assertEquals(app.getString(R.string.fragment_recover_password_success_explanation), dialogMessage())

        reset.input.setText("nobody@example.com")
        reset.button.performClick()
        idle()
        assertEquals(app.getString(R.string.fragment_recover_password_failed_explanation), dialogMessage())

        reset.input.setText("nobody")
        reset.button.performClick()
        idle()
        assertEquals(app.getString(R.string.fragment_register_email_invalid_alert), reset.inputLayout.error)
    }

    /** The registration form: first name, last name, e-mail and password, then the register button. */
    private fun register(first: String, last: String, email: String, password: String): FragmentRegistrationBinding {
        // The last name is typed into confirmPasswordInput, and its error is later read from
        // confirmPasswordLayout.
        screen<FragmentIntroBinding>("intro_f").registerButton.performClick()
        idle()
        return screen<FragmentRegistrationBinding>("reg_f").apply {
            nameInput.setText(first)
            confirmPasswordInput.setText(last)
            emailInput.setText(email)
            passwordInput.setText(password)
            signInButton.performClick()
            idle()
        }
    }

    /**
     * The consent dialog is found by the tag from the string resource registration_consent_agb;
     * null means it has not been shown.
     */
    private fun consent(): ConsentDialogFragment? =
        activity.supportFragmentManager.findFragmentByTag(app.getString(R.string.registration_consent_agb)) as ConsentDialogFragment?

    @Test
    fun registrationAfterConsentCreatesTheAccountAndShowsTheTutorial() {
        // nanoTime makes the address new on each run, so no account can already exist for it.
        val email = "new${System.nanoTime()}@example.com"
        register("Anna-Lena", "Berg", email, "Secret123")

        ConsentDialogBinding.bind(consent()!!.requireView()).agreeButton.performClick()
        idle()

        val user = FirebaseAuth.getInstance().currentUser!!
        assertEquals(email, user.email)
        // result is read straight from the Task, which requires the Firestore read to have
        // completed during the preceding idle.
        val profile = FirebaseFirestore.getInstance().document("profiles/${user.uid}").get().result
        assertEquals("Anna-Lena", profile.get("name"))
        assertEquals("Berg", profile.get("lastname"))
        // After the account is created, a verification-mail alert is expected; confirming it leads
        // to the tutorial fragment.
        assertEquals(app.getString(R.string.fragment_register_verification_email_alert_content), dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("tuto_f"))
    }

    @Test
    fun registrationRefusesBadInputAndADeclinedConsentCreatesNoAccount() {
        // An empty first name, an address without @ and the five-character password each set a
        // field error, and the consent dialog stays hidden.
        val form = register("", "Berg", "no address", "short")
        assertNull(consent())
        assertEquals(app.getString(R.string.fragment_register_name_invalid_alert), form.nameLayout.error)
        assertEquals(app.getString(R.string.fragment_register_email_invalid_hint), form.emailLayout.error)
        assertEquals(app.getString(R.string.fragment_register_password_invalid_hint), form.passwordLayout.error)

        // Fixing the first name while clearing the last name must still block the consent dialog,
        // now with the last-name error.
        form.nameInput.setText("Anna")
        form.confirmPasswordInput.setText("")
        form.signInButton.performClick()
        idle()
        assertNull(consent())
        assertEquals(app.getString(R.string.fragment_register_last_name_invalid_alert), form.confirmPasswordLayout.error)

        // All fields are valid this time, so the consent dialog appears; declining it must create
        // no account.
        val email = "declined${System.nanoTime()}@example.com"
        form.confirmPasswordInput.setText("Berg")
        form.emailInput.setText(email)
        form.passwordInput.setText("Secret123")
        form.signInButton.performClick()
        idle()
        ConsentDialogBinding.bind(consent()!!.requireView()).disagreeButton.performClick()
        idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        // No sign-in methods for the address means no account was created for it.
        assertTrue(FirebaseAuth.getInstance().fetchSignInMethodsForEmail(email).result.signInMethods!!.isEmpty())
    }

    @Test
    fun facebookButtonStartsTheProviderLoginAndACancelEndsIt() {
        // guestButton is expected to start an activity for a result, read below through
        // nextStartedActivityForResult.
        screen<FragmentIntroBinding>("intro_f").guestButton.performClick()
        idle()

        val login = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(login)
        // Feeding back RESULT_CANCELED with no data mimics the user backing out; the progress bar
        // must then be hidden and nobody signed in.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(android.view.View.GONE, activity.binding.progressBar.visibility)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun googleButtonOpensTheSignInScreenAndACancelEndsIt() {
        screen<FragmentIntroBinding>("intro_f").googleButton.performClick()
        idle()

        // Here the sign-in screen is read from nextStartedActivity, and the cancel is delivered
        // for that same intent.
        val signIn = shadowOf(activity).nextStartedActivity
        assertNotNull(signIn)
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(android.view.View.GONE, activity.binding.progressBar.visibility)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
