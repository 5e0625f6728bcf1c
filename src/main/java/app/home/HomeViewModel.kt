/*
 * Backs the home screen: it decides which terms dialog to show, runs logout cleanup across the
 * repositories, and updates device, location and profile data for the signed-in user. The current
 * user id comes from FirebaseAuth and gates most actions. Dialog timing is persisted in
 * SessionStore, while a private preferences file holds a first-start flag. getTocDialogState acts
 * once per instance through isTocUpdateHandled.
 */
package app.home

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.LogoutEvent
import app.auth.AuthProvider
import app.auth.CompanyManager
import app.auth.ProjectListController
import app.auth.TocConfig
import app.backend.ApiRequest
import app.backend.ApiRequestHandler
import app.files.ResultCallback
import app.location.LocationLiveData
import app.session.SessionStore
import tracing.PerformanceTraceManager
import chat.storage.StorageResult
import com.google.firebase.auth.FirebaseAuth
import data.repository.FileRepository
import data.repository.InvitationRepository
import data.repository.ProfileRepository
import io.ixvovel.mycrafty.data.model.Invitation
import io.ixvovel.mycrafty.data.model.company.Company
import io.ixvovel.mycrafty.data.model.profile.TocStatus
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.launch
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import user.tracking.UserTracker

/**
 * 24 * 60 * 60 = 86400 seconds.
 */
private const val ONE_DAY_IN_SECONDS = 24 * 60 * 60

class HomeViewModel(
    private val application: Application,
    private val functionRepository: ApiRequestHandler,
    private val profileRepository: ProfileRepository,
    private val fileRepository: FileRepository,
    private val invitationRepository: InvitationRepository,
    private val analytics: UserTracker,
    private val remoteConfigProvider: TocConfig,
    private val appSettings: SessionStore,
    private val firebaseAuth: FirebaseAuth
) : ViewModel() {
    /**
     * Holds the isFirstStart flag, and the users_company_id key that logout removes.
     */
    private val sharedPreferences: SharedPreferences =
        application.getSharedPreferences("user_pref", Context.MODE_PRIVATE)

    /**
     * Set on the first getTocDialogState call whatever the outcome, so later calls return Ignore
     * until something outside resets it.
     */
    var isTocUpdateHandled: Boolean = false
    /**
     * Returns false when no time is stored; otherwise true only if now is strictly past stored +
     * 86400, e.g. stored 1000 gives true at 87401 but false at 87400.
     */
    private fun hasOneDayPassedSinceLastTocDialog(): Boolean {
        val lastShownTime = appSettings.lastShownTocDialogDateInSeconds
        if (lastShownTime != null) {
            val diffToReadInHours = lastShownTime + ONE_DAY_IN_SECONDS
            // Applying a zone does not change epoch seconds, so this equals the current Instant's
            // epoch second.
            val currentTimeInSec = Instant.now().atZone(ZoneId.systemDefault()).toEpochSecond()
            if (currentTimeInSec > diffToReadInHours) {
                return true
            } else {
                // Logs the remaining time as fractional minutes, e.g. 90 seconds left logs 1.5.
                Logger2.d(
                    "hasOneDayPassedSinceLastTocDialog: 1 day not passed, minutes left ${(diffToReadInHours - currentTimeInSec) / 60.0}",
                )
            }
        }
        return false
    }

    private fun updateLastShownTocDialogDate() {
        appSettings.lastShownTocDialogDateInSeconds = Instant.now().atZone(ZoneId.systemDefault()).toEpochSecond()
    }

    /**
     * Checks are ordered: acceptance, the remote switch and deadline, then expiry (for every
     * user), then ownership, and finally the toc status. Each branch that shows a dialog also
     * records the current time.
     */
    fun getTocDialogState(
        userId: String,
        company: Company,
    ): TocDialogState {
        if (isTocUpdateHandled) return TocDialogState.Ignore
        isTocUpdateHandled = true
        // An accepted toc enables the Iterable state and ends here; any other company turns it off
        // before the later checks.
        if (company.isTocAccepted()) {
            updateIterableState(isEnabled = true)
            return TocDialogState.Ignore
        } else {
            updateIterableState(isEnabled = false)
        }

        // A deadline of 0 counts as unset, as does a disabled warning.
        if (!remoteConfigProvider.isTocWarningEnabled || remoteConfigProvider.tocDeadline == 0L) return TocDialogState.Ignore
        // The deadline is read as epoch seconds and compared with the current local date-time,
        // both in the system zone.
        val dueDate = Instant.ofEpochSecond(remoteConfigProvider.tocDeadline).atZone(ZoneId.systemDefault()).toLocalDateTime()
        val isPast: Boolean = dueDate.isBefore(LocalDateTime.now())
        // Suspension is returned before the owner check, so non-owners see it too.
        if (isPast) return TocDialogState.Suspension

        // Before the deadline, only the owner can get a dialog.
        if (!company.isOwner(userId)) {
            updateIterableState(isEnabled = false)
            return TocDialogState.Ignore
        }
        // A missing toc always yields TocUpdate, with no one-day throttle.
        return if (company.toc == null) {
            updateLastShownTocDialogDate()
            TocDialogState.TocUpdate
        } else if (TocStatus.Declined.status == company.toc.status) {
            // Declined by someone else and never shown before: warn immediately.
            if (company.toc.setBy != userId && appSettings.lastShownTocDialogDateInSeconds == null) {
                updateLastShownTocDialogDate()
                TocDialogState.SuspensionWarning
            } else if (hasOneDayPassedSinceLastTocDialog() || appSettings.lastShownTocDialogDateInSeconds == null) {
                updateLastShownTocDialogDate()
                TocDialogState.SuspensionWarning
            } else {
                TocDialogState.Ignore
            }
        } else TocDialogState.Ignore
    }

    fun fetchCompanyData(callback: (StorageResult) -> Unit) {
        // Sends a CreateCustomTokenRequest through the handler; the outcome arrives in the
        // callback as a StorageResult.
        functionRepository.handleRequest(ApiRequest.CreateCustomTokenRequest(), callback)
    }
    fun fetchInvitationByEmail(email: String, callback: ResultCallback<Invitation>) =
        invitationRepository.loadInvitation(email, callback)

    /**
     * Does nothing when no user is signed in. Cleanup reads appSettings.companyId before
     * appSettings.clear() empties it, and calls signOut last.
     */
    fun logout(
        authProvider: AuthProvider,
        companyProvider: CompanyManager,
        projectProvider: ProjectListController) {
            getCurrentUid()?.let {
            analytics.onUserUpdated(LogoutEvent())
            analytics.onLogout()
            appSettings.companyId?.let { fileRepository.removeFilesForProject(it) }
            fileRepository.clearCache()
            profileRepository.clearProfileCache()
            profileRepository.clearSession()
            // Uses the uid captured above, which stays valid even after the later sign-out.
            profileRepository.updateUserDeviceInfo(it, false)
            projectProvider.reset()
            companyProvider.clear()
            invitationRepository.clearInvitations()
            PerformanceTraceManager.getInstance().stopAllTraces()

            // This key lives in the local preferences file, which appSettings.clear() does not
            // touch.
            sharedPreferences.edit().remove("users_company_id").apply()
            appSettings.clear()
            authProvider.signOut()
        }
    }


    /**
     * Passes the current user's email, or null when nobody is signed in, to analytics alongside
     * the stored flag.
     */
    fun updateIterableState(isEnabled: Boolean) {
        appSettings.iterableEnabled = isEnabled
        val user = firebaseAuth.currentUser
        analytics.setEmailForIterable(user?.email)
    }

    /**
     * Runs in viewModelScope, so the launch is cancelled with the view model; only the Idle and
     * Failed states trigger an action.
     */
    fun updateDeviceInfo() {
        viewModelScope.launch {
            val id = getCurrentUid()
            id?.let {
                profileRepository.fetchDevice(it) { result ->
                    when (result) {
                        is EntityLoadState.Idle -> {
                            // Idle removes the device record for this uid.
                            profileRepository.removeDevice(it)
                        }
                        is EntityLoadState.Failed -> {
                            // Failed deletes the profile for this uid.
                            profileRepository.deleteProfile(it)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    fun updateLocationStatus() {
        viewModelScope.launch {
            // Defaults to true, so only the first call after install reaches the update.
            val isFirstStart = sharedPreferences.getBoolean("isFirstStart", true)
            if (isFirstStart) {
                // The flag is cleared before the location is read, so a null location at this
                // moment is never retried.
                sharedPreferences.edit().putBoolean("isFirstStart", false).apply()
                val location = locationLiveData.value
                val userId = getCurrentUid()
                if (location != null && userId != null) {
                    profileRepository.updateUserLocation(userId, location.latitude, location.longitude)
                }
            }
        }
    }

    /**
     * The LiveData is created on first access to locationLiveData.
     */
    private val locationLiveDataHolder: LocationLiveData by lazy {
        LocationLiveData(application)
    }

    val locationLiveData: LocationLiveData
        get() = locationLiveDataHolder

    fun getCurrentUid(): String? = firebaseAuth.uid

    /**
     * Needs both a uid and a stored company id; files keyed by the company id are deleted and
     * uploads cancelled before the profile repository is reinitialized.
     */
    fun refreshUserData() {
        getCurrentUid()?.let { uid ->
            appSettings.companyId?.let { companyId ->
                fileRepository.deleteFileById(companyId)
                fileRepository.cancelAllUploads()
                profileRepository.initialize(application, uid)
            }
        }
    }
}
