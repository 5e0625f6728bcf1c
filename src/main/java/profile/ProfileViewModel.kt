/*
 * Exposes the signed-in user's profile to the UI and forwards profile writes to ProfileRepository.
 * A profile subscription opens lazily once a user id is known, taken from the session store or
 * else FirebaseAuth. Its load callback copies the profile into the session store and closes
 * performance traces. The tracking, loading, delete, name and consent methods resolve the user id
 * first and do nothing when it is null. trackEvent is the exception, since it takes the id as an
 * argument. onCleared releases the subscription.
 */
package profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.adjust.sdk.Adjust
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import app.firestore.Subscription
import io.ixvovel.mycrafty.data.model.profile.Profile
import io.ixvovel.mycrafty.data.model.profile.ProfileTracker
import io.ixvovel.mycrafty.data.model.profile.TocStatus
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import data.repository.ProfileRepository
import app.session.SessionStore
import app.dialog.getWordMatcher
import tracing.PerformanceTraceManager

class ProfileViewModel(
    private val repository: ProfileRepository,
    private val appSettings: SessionStore
) : ViewModel() {

    private var profileSubscription: Subscription<Profile>? = null

    val loading: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Reading the getter starts the profile subscription now if a user id is already known.
     * Otherwise it starts on the first read of profileLiveData.
     */
    init {
        // This must stay below the profileSubscription declaration. Initializers run in textual
        // order, so a later "= null" would overwrite the subscription this getter assigns.
        _profileSubscription
    }

    // Lazily subscribes to the current user's profile once a user id is known.
    private val _profileSubscription: Subscription<Profile>?
        get() {
            // The null check makes repeated reads reuse one subscription instead of opening
            // another each time.
            if (profileSubscription == null && getUserId() != null) {
                profileSubscription = getUserId()?.let { repository.observeProfile(it, ::profileLoaded) }
            }

            return profileSubscription
        }

    /**
     * Only Single and Idle states are handled; any other state is ignored.
     */
    private fun profileLoaded(entityLoadState: EntityLoadState<Profile>) {
        if (entityLoadState is EntityLoadState.Single<Profile>) {
            appSettings.userName = entityLoadState.entity.userName
            appSettings.companyId = entityLoadState.entity.company
            // getUserId prefers the stored id, so this only changes the session store when it held
            // no id and the FirebaseAuth uid is used.
            appSettings.userId = getUserId()
            PerformanceTraceManager.getInstance().putTraceAttribute("collection_profile_loaded", "result", "succeeded")
            PerformanceTraceManager.getInstance().stopTrace("collection_profile_loaded")

            // The company trace starts only when the profile has a company.
            entityLoadState.entity.company?.let { companyId ->
                PerformanceTraceManager.getInstance().putTraceAttribute("app_interactive", "companyId", companyId)
                PerformanceTraceManager.getInstance().startTrace("collection_company_loaded").putAttribute("companyId", companyId)
            }
        } else if (entityLoadState is EntityLoadState.Idle) {
            PerformanceTraceManager.getInstance().putTraceAttribute("collection_profile_loaded", "result", "failed")
            PerformanceTraceManager.getInstance().stopTrace("collection_profile_loaded")
        }
    }

    fun registerProfile(user: FirebaseUser, firstName: String?, lastName: String?, company: String?, role: Int, function: (EntityLoadState<Profile>) -> Unit): Boolean {
        val email = user.email
        // A missing or empty email, or a null name, rejects the call without saving. Names that
        // are blank after trimming are not rejected.
        if (email == null || firstName == null || lastName == null || email.isEmpty()) {
            return false
        }
        // This differs from registerFromDisplayName only in the final flag, which is false here
        // and true there.
        val profile = Profile.createProfile(firstName.trim(), lastName.trim(), email, company, role, TocStatus.Accepted.status, false)
        profile.id = user.uid

        repository.saveProfile(profile, function)

        return true
    }

    fun registerFromDisplayName(
        user: FirebaseUser,
        company: String?,
        role: Int,
        function: (EntityLoadState<Profile>) -> Unit
    ): Boolean {
        val name = user.displayName
        val email = user.email
        if (name == null || email == null) {
            return false
        }

        val matcher = name.getWordMatcher()
        // A display name that the word matcher does not fully match rejects registration.
        if (!matcher.matches()) {
            return false
        }

        // Capture groups 1 and 2 of the match supply the first and last name.
        val firstName = matcher.group(1)
        val lastName = matcher.group(2)
        if (firstName == null || lastName == null || email.isEmpty()) {
            return false
        }

        val profile = Profile.createProfile(firstName.trim(), lastName.trim(), email, company, role, TocStatus.Accepted.status, true)
        profile.id = user.uid

        repository.saveProfile(profile, function)

        return true
    }

    fun trackRegistration() {
        // No tracker is fetched or saved when there is no user id.
        getUserId()?.let { userId ->
            repository.fetchProfileTracker(userId, "register") { state ->
                if (state is EntityLoadState.Idle) {
                    // The tracker name falls back to "organic" when the attribution or its tracker
                    // name is null.
                    val tracker = ProfileTracker("adjust", "register", Adjust.getDefaultInstance().attribution?.trackerName ?: "organic")
                    repository.saveProfileTracker(userId, tracker)
                }
            }
        }
    }

    /**
     * The profile read by the subscription above: null until it has loaded, then the profile.
     * loadProfile(function) only checks that the profile exists.
     */
    fun loadProfile(): LiveData<Profile?> = profileLiveData

    /**
     * This is a one-off fetch that reports through the callback and does not touch
     * profileLiveData.
     */
    fun loadProfile(function: (EntityLoadState<Profile>) -> Unit) {
        getUserId()?.let { userId ->
            repository.fetchProfile(userId, function)
        }
    }

    /**
     * While no user id is known, each read returns a new empty MutableLiveData holding null. Once
     * an id exists, the read opens the subscription and returns its entityLiveData.
     */
    val profileLiveData: LiveData<Profile?>
        get() = _profileSubscription?.entityLiveData ?: MutableLiveData()

    fun clearProfile() {
        getUserId()?.let { userId ->
            repository.deleteUserData(userId)
        }
    }

    fun updateProfileName(first: String, last: String, company: String?, function: (EntityLoadState<Profile>) -> Unit) {
        getUserId()?.let { userId ->
            repository.createProfile(userId, last.trim(), first.trim(), company, function)
        }
    }

    /**
     * true maps to the Accepted status and false to Declined.
     */
    fun setTocStatus(status: Boolean, toVersion: Int) {
        getUserId()?.let { userId ->
            repository.saveDeviceInfo(userId, toVersion, if (status) TocStatus.Accepted.status else TocStatus.Declined.status)
        }
    }

    /**
     * Uses the given userId rather than getUserId.
     */
    fun trackEvent(userId: String, type: String, provider: String, name: String) {
        repository.updateProfileSettings(userId, type, provider, name)
    }

    fun getEmail(): String? {
        // Returns null until the subscription has delivered a profile.
        return profileLiveData.value?.email
    }

    /**
     * The session store's id takes precedence over the FirebaseAuth uid.
     */
    fun getUserId(): String? = appSettings.userId ?: FirebaseAuth.getInstance().uid

    fun getUserName2(): String? = profileLiveData.value?.userName

    override fun onCleared() {
        // Reading through the getter can open a subscription here if an id is known but none
        // existed yet.
        _profileSubscription?.release()
        profileSubscription = null
        super.onCleared()
    }
}
