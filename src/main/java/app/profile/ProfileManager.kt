/*
 * Keeps a user's profile, device and limit data in a Firestore-backed Repository and mirrors parts
 * of it in two private SharedPreferences files. Construction first loads the notification token
 * and installation id from cached preferences. It then asks Firebase Messaging and Firebase
 * Installations for fresh values, which arrive asynchronously and overwrite both the fields and
 * the cache. Methods that address the device document do nothing, or send a null token, until
 * those fields are set. Limit flags from the remote profileLimits document are cached by
 * observeProfileLimits and cleared by clearSession, and getInstance hands out one shared instance.
 */
package app.profile

import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import androidx.core.app.NotificationManagerCompat
import app.dialog.isDebugEnvironment
import app.firestore.Repository
import app.firestore.Subscription
import app.firestore.query.CNDomainRepository
import app.firestore.query.Query
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import data.repository.ProfileRepository
import io.ixvovel.mycrafty.data.model.profile.Device
import io.ixvovel.mycrafty.data.model.profile.Profile
import io.ixvovel.mycrafty.data.model.profile.ProfileLimits
import io.ixvovel.mycrafty.data.model.profile.ProfileTracker
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import io.ixvovel.mycrafty.service.ProfileLimitsService
import io.ixvovel.mycrafty.utils.logging.DebugLog.AquiringNotificationTokenFailed
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import java.io.IOException

class ProfileManager internal constructor(application: Application, domainRepository: Repository) :
    ProfileRepository {
    private val repository: Repository = domainRepository
    /**
     * Stores the notification token under "n_token" and the installation id under "fid", so init
     * can start from the previous run's values.
     */
    private val userPrefs =
        application.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    /**
     * Holds one boolean per limit flag, written by saveProfileLimits and cleared by clearSession
     * under the same five keys.
     */
    private val profileLimitsPrefs =
        application.getSharedPreferences(LIMIT_PREF_NAME, Context.MODE_PRIVATE)
    private val notificationManager = NotificationManagerCompat.from(application)
    private var notificationToken: String? = null
    /**
     * Null until a cached "fid" exists or Firebase Installations answers; methods that address the
     * device document skip their work while it is null.
     */
    private var installationId: String? = null
    private val jobScheduler: JobScheduler =
        application.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    override fun fetchProfile(userId: String, onLoadFinished: ((EntityLoadState<Profile>) -> Unit)) {
        repository.delete(Profile.pathToDocument(userId), onLoadFinished)
    }

    override fun saveProfile(profile: Profile, function: (EntityLoadState<Profile>) -> Unit) {
        repository.createEntity(profile, function)
    }

    /**
     * Sends only the name fields from Profile.getProfileEditMap as a field update on the profile
     * document; middleName may be null.
     */
    override fun createProfile(
        userId: String,
        lastName: String,
        name: String,
        middleName: String?,
        onLoadFinished: ((EntityLoadState<Profile>) -> Unit)
    ) {
        repository.updateFields(
            Profile.pathToDocument(userId),
            Profile.getProfileEditMap(lastName, name, middleName),
            onLoadFinished
        )
    }

    override fun updateProfileSettings(
        userId: String,
        type: String,
        provider: String,
        name: String
    ) {
        val profileTracker = ProfileTracker(provider, type, name)
        profileTracker.profileId = userId
        repository.createEntity(profileTracker)
    }

    override fun saveDeviceInfo(userId: String, type: Int, status: String) {
        repository.updateFields(Profile.pathToDocument(userId), Profile.getTocUpdateMap(type, status))
    }

    /**
     * Mutates the caller's tracker, setting its profileId to userId before it is stored.
     */
    override fun saveProfileTracker(userId: String, profileTracker: ProfileTracker) {
        profileTracker.profileId = userId
        repository.createEntity(profileTracker)
    }

    override fun fetchProfileTracker(
        userId: String,
        type: String,
        onLoadFinished: ((EntityLoadState<ProfileTracker>) -> Unit)
    ) {
        repository.read(
            ProfileTracker.pathToDocument(userId, type),
            onLoadFinished
        )
    }

    /**
     * Subscribes to profileLimits/<userId> and caches the entity of each Single state in local
     * preferences; any other load state leaves the cache untouched.
     */
    override fun observeProfileLimits(userId: String): Subscription<ProfileLimits> {
        val query = Query.newBuilder(ProfileLimits::class.java)
            .path("profileLimits")
            .path(userId)
            .build()
        return repository.subscribeEntity(
            query
        ) { limits
            ->
            if (limits is EntityLoadState.Single) saveProfileLimits(
                limits.entity
            )
        }
    }

    /**
     * Writes permission and token to the device document at userId plus installationId. When
     * notifications are off or the token is null, it also removes the "notificationToken"
     * preference key afterwards.
     */
    override fun updateUserDeviceInfo(
        userId: String,
        notificationEnabled: Boolean,
        token: String?
    ) {
        // Without an installation id the device document has no path, so nothing below runs.
        val installationId = installationId ?: return
        val deviceUpdateMap =
            Device.getDeviceUpdateMap(notificationEnabled, token)
        repository.updateFields(
            Device.pathToDocument(userId, installationId), deviceUpdateMap
        )
        if (!notificationEnabled || token == null) {
            userPrefs.edit().remove("notificationToken").apply()
        }
    }

    override fun updateUserLocation(userId: String, latitude: Double, longitude: Double) {
        val profileUpdateMap =
            Profile.getLocationUpdateMap(latitude, longitude)
        repository.updateFields(
            Profile.pathToDocument(userId),
            profileUpdateMap
        )
    }

    /**
     * Schedules ProfileLimitsService to run as soon as possible on any network, with userId in its
     * extras. The preceding cancel of the same job id means repeated calls leave one pending job
     * carrying the latest userId.
     */
    override fun initialize(application: Application, userId: String) {
        // start check for profile limits service
        jobScheduler.cancel(PROFILE_LIMITS_JOB_ID)
        val builder = JobInfo.Builder(
            PROFILE_LIMITS_JOB_ID, ComponentName(
                application,
                ProfileLimitsService::class.java
            )
        )
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            // to run the job as soon as possible
            .setOverrideDeadline(0)
        val extras = PersistableBundle()
        extras.putString(USER_ID, userId)
        val myJobInfo = builder
            .setExtras(extras)
            .build()
        jobScheduler.schedule(myJobInfo)
    }

    override fun observeProfile(
        userId: String,
        onLoadFinished: ((EntityLoadState<Profile>) -> Unit)
    ): Subscription<Profile> {
        return repository.subscribeEntity(Profile.pathToDocument(userId), onLoadFinished)
    }

    /**
     * Persisting under "n_token" lets the next construction start from this token.
     */
    override fun refreshProfile(token: String) {
        this.notificationToken = token
        userPrefs.edit().putString("n_token", this.notificationToken).apply()
    }

    /**
     * Does nothing until an installation id is known. Otherwise it stores this installation's
     * Device with the current permission state, including the token only when notifications are
     * enabled, and then prunes that token from the profile.
     */
    override fun removeDevice(userId: String) {
        installationId?.let {
            val device =
                Device(
                    it,
                    notificationPermissionEnabled = notificationManager.areNotificationsEnabled(),
                    notificationToken = if (notificationManager.areNotificationsEnabled()) notificationToken else null
                )
            device.profileId = userId
            repository.createEntity(device)
            // remove from profile old notification token
            removeOldNotificationToken(userId)
        }
    }

    /**
     * Only cancels the limits job; cached limit flags remain until clearSession.
     */
    override fun clearProfileCache() {
        jobScheduler.cancel(PROFILE_LIMITS_JOB_ID)
    }

    override fun deleteUserData(userId: String) {
        repository.updateFields(Profile.pathToDocument(userId), Profile.getLastActiveUpdateMap())
    }

    /**
     * After removal, reads of these flags get whatever default the reader passes to
     * SharedPreferences.
     */
    override fun clearSession() {
        profileLimitsPrefs.edit()
            .remove("companyTemplates")
            .remove("tagging")
            .remove("signatureInForms")
            .remove("fillableForms")
            .remove("recurringTasks")
            .apply()
    }

    /**
     * Delegates to updateUserDeviceInfo. With notifications disabled the token passed is null,
     * which also removes the "notificationToken" preference.
     */
    override fun deleteProfile(userId: String) {
        updateUserDeviceInfo(
            userId,
            notificationManager.areNotificationsEnabled(),
            if (notificationManager.areNotificationsEnabled()) notificationToken else null
        )
    }

    /**
     * While installationId is null nothing is issued and onLoadFinished is never called.
     */
    override fun fetchDevice(userId: String, onLoadFinished: (EntityLoadState<Device>) -> Unit) {
        installationId?.let { repository.delete(Device.pathToDocument(userId, it), onLoadFinished) }
    }

    /**
     * Reads the profile once and drops the notificationTokens entry keyed by the current token.
     * Example: keys "a" and "b" with current token "b" leave only "a"; the sizes 2 and 1 differ,
     * so the reduced map is written back. If no key matches, the sizes stay equal and nothing is
     * written.
     */
    private fun removeOldNotificationToken(userId: String) {
        val path = Profile.pathToDocument(userId)
        repository.read(path) {
            if (it is EntityLoadState.Single) {
                try {
                    val p: Profile = it.entity
                    val notificationTokens = p.notificationTokens
                    if (notificationTokens != null) {
                        // The token compared is the one held when the read returns, not when the
                        // removal started.
                        val newNtokens = notificationTokens.filter { (key, _) ->
                            key != this.notificationToken
                        }.toMap()
                        if (notificationTokens.size != newNtokens.size) repository
                            .updateFields(
                                path,
                                mapOf(
                                    "notificationTokens" to newNtokens
                                )
                            )
                    }
                } catch (ex: Exception) {
                    // Exceptions are only logged, and the pruning is not retried.
                    Logger2.logMessage("Delete old notification token failed")
                }
            }
        }
    }

    /**
     * Writes all five flags on every call, so each snapshot fully replaces the previous one.
     */
    private fun saveProfileLimits(profileLimits: ProfileLimits) {
        profileLimitsPrefs.edit()
            .putBoolean("companyTemplates", profileLimits.companyTemplates)
            .putBoolean("tagging", profileLimits.tagging)
            .putBoolean("signatureInForms", profileLimits.signatureInForms)
            .putBoolean("fillableForms", profileLimits.fillableForms)
            .putBoolean("recurringTasks", profileLimits.recurringTasks)
            .apply()
    }

    companion object {
        /**
         * Volatile so the unlocked fast path in getInstance sees either null or a fully
         * constructed manager.
         */
        @Volatile
        private var instance: ProfileRepository? = null

        // FCM sender id of the current environment
        val SENDER: String = if (isDebugEnvironment()) "<debug-sender-id>" else "<sender-id>"

        private const val PREF_NAME = "user_pref"
        private const val LIMIT_PREF_NAME = "profileLimits"

        private const val PROFILE_LIMITS_JOB_ID = 1
        private const val USER_ID = "USER_ID"

        /**
         * Double-checked creation: the lock is taken only while no instance exists, and the second
         * check stops two threads from both constructing. Only the first caller's Application is
         * used.
         */
        fun getInstance(application: Application): ProfileRepository {
            instance?.let { return it }
            return synchronized(this) {
                instance ?: ProfileManager(
                    application, CNDomainRepository.getInstance()
                ).also { instance = it }
            }
        }
    }

    /**
     * Placed last, so it runs after every property initializer above and userPrefs is ready. The
     * Firebase callbacks below finish later and overwrite the cached start values.
     */
    init {
        // collect token and installation id
        notificationToken = userPrefs.getString("n_token", null)
        installationId = userPrefs.getString("fid", null)
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->
                notificationToken = token
                userPrefs.edit().putString("n_token", notificationToken).apply()
            }
            .addOnFailureListener {
                // fall back to requesting the token directly, off the main thread
                Thread {
                    // getToken blocks on network I/O, hence the separate thread. An IOException is
                    // logged as its own debug event and leaves the previous token in place.
                    try {
                        notificationToken = FirebaseInstanceId.getInstance()
                            .getToken(SENDER, "FCM")
                        userPrefs.edit()
                            .putString("n_token", notificationToken).apply()
                    } catch (e: IOException) {
                        Logger2.logDebugEvent(AquiringNotificationTokenFailed(1))
                    }
                }.start()
                // Logged immediately, before the fallback thread has any result.
                Logger2.logDebugEvent(AquiringNotificationTokenFailed())
            }
        // There is no failure listener, so if this request fails installationId keeps its cached
        // value, which may be null.
        FirebaseInstallations.getInstance().id
            .addOnSuccessListener { id ->
                installationId = id
                userPrefs.edit().putString("fid", installationId).apply()
            }
    }
}
