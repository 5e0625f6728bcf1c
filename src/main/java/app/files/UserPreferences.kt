/*
 * Implements the session store by backing each field with a preference property delegate, so reads
 * and writes of the session fields go through stored preferences, not in-memory fields. The
 * company id, user name and user id share the "user_pref" store, and each has an initializer
 * lambda that reads an existing key in that store or the current Firebase user id.
 */
package app.files

import android.app.Application
import app.session.SessionStore
import com.google.firebase.auth.FirebaseAuth
import data.prefs.NullablePreferenceProperty
import data.prefs.PreferenceProperty
import data.prefs.PreferenceReader

class UserPreferences(val application: Application, private val firebaseAuth: FirebaseAuth) : SessionStore {

    companion object

    private val iterableEnabledPref = PreferenceProperty(application, initializer = { false })

    private val lastTocDatePref = NullablePreferenceProperty<Long?>(application, initializer = { null })

    private val companyIdPref = NullablePreferenceProperty(application, "user_pref") {
        PreferenceReader(application, "user_pref").get<String>("users_company_id")
    }

    private val userNamePref = NullablePreferenceProperty(application, "user_pref") {
        PreferenceReader(application, "user_pref").get<String>("user_name")
    }

    private val userIdPref = NullablePreferenceProperty(application, "user_pref") {
        firebaseAuth.uid
    }

    override var iterableEnabled by iterableEnabledPref

    override var lastShownTocDialogDateInSeconds by lastTocDatePref

    override var companyId by companyIdPref

    override var userName by userNamePref

    override var userId by userIdPref

    /**
     * Resets all five session fields: the flag goes back to false and the four nullable fields to
     * null.
     */
    override fun clear() {
        iterableEnabled = false
        lastShownTocDialogDateInSeconds = null
        userName = null
        companyId = null
        userId = null
    }
}
