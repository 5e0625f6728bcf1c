/*
 * Builds a fresh component over the application and checks the session store it provides. Watching
 * the signed-in user's profile through ProfileViewModel fills the user id, a display name and the
 * company id, and clear() empties all three. A company id saved under an older preferences key is
 * read back and can then be overwritten. The auth user is signed out after each test, so the next
 * one starts signed out.
 */
package app.session

import android.content.Context
import android.os.Looper
import app.di5.AppComponent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.MCAApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import profile.ProfileViewModel

/**
 * The session: the signed-in user's id, name and company, kept in the preferences while the
 * profile is watched, and emptied on clear.
 */
@RunWith(AppTestRunner::class)
class SessionStoreTest {

    private val app = RuntimeEnvironment.getApplication() as MCAApplication
    private lateinit var component: AppComponent

    @Before
    fun setUp() {
        component = AppComponent.builder().application(app).build()
    }

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    @Test
    fun theSignedInUsersProfileFillsTheSessionAndClearEmptiesIt() {
        // Creating the account also signs it in, so uid is available at once.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("session-ann@example.org", "secret1")
        val uid = FirebaseAuth.getInstance().uid!!
        FirebaseFirestore.getInstance().document("profiles/$uid")
            .set(mapOf("name" to "Ann", "lastname" to "Smith", "email" to "session-ann@example.org", "company" to "c1"))
        val session = component.sessionStore()

        // Creating the view model starts watching the profile; draining the looper lets the
        // profile arrive and fill the session.
        component.viewModelFactory().create(ProfileViewModel::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        // The display name is built as last name, a comma and a space, then first name.
        assertEquals(listOf(uid, "Smith, Ann", "c1"), listOf(session.userId, session.userName, session.companyId))

        session.clear()
        FirebaseAuth.getInstance().signOut()
        assertEquals(listOf(null, null, null), listOf(session.userId, session.userName, session.companyId))
    }

    @Test
    fun theCompanyFromTheOlderPreferenceKeyIsTakenOver() {
        // commit writes synchronously, so the old value exists before the session store is
        // created.
        app.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit().putString("users_company_id", "c9").commit()
        val session = component.sessionStore()

        assertEquals("c9", session.companyId)
        // Setting and reading back returns the new value, so the older key no longer takes
        // precedence.
        session.companyId = "c10"
        assertEquals("c10", session.companyId)
    }
}
