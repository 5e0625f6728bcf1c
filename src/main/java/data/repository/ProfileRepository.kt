package data.repository

import android.app.Application
import app.firestore.Subscription
import io.ixvovel.mycrafty.data.model.profile.Device
import io.ixvovel.mycrafty.data.model.profile.Profile
import io.ixvovel.mycrafty.data.model.profile.ProfileLimits
import io.ixvovel.mycrafty.data.model.profile.ProfileTracker
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

/**
 * Interface representing the contract for storing and managing the information
 * of a user's profile.
 *
 * This interface defines operations such as creating, deleting, fetching, and saving profile data,
 * along with device-specific and tracker-specific updates.
 */
interface ProfileRepository {

    /* ------------------------------------------------------------------
     * Initialization & Lifecycle
     * ------------------------------------------------------------------ */
    /**
     * Initializes repository state for the given application and user.
     *
     * @param application The application context.
     * @param userId The authenticated user's ID.
     */
    fun initialize(application: Application, userId: String)

    /**
     * Clears the repository session state.
     */
    fun clearSession()

    /**
     * Clears the cached profile data.
     */
    fun clearProfileCache()

    /* ------------------------------------------------------------------
     * Profile CRUD Operations
     * ------------------------------------------------------------------ */
    /**
     * Creates a new profile for a given user.
     *
     * @param userId Unique identifier for the user.
     * @param lastName The user's last name.
     * @param name The user's first name.
     * @param middleName A further name part, may be null.
     * @param callback Callback to notify the result of the operation.
     */
    fun createProfile(
        userId: String,
        lastName: String,
        name: String,
        middleName: String?,
        callback: (EntityLoadState<Profile>) -> Unit
    )

    /**
     * Deletes a user's profile.
     *
     * @param userId The ID of the user whose profile is to be deleted.
     */
    fun deleteProfile(userId: String)

    /**
     * Saves an updated profile to the repository.
     *
     * @param profile The profile model containing updated fields.
     * @param callback Callback invoked after the save operation completes.
     */
    fun saveProfile(profile: Profile, callback: (EntityLoadState<Profile>) -> Unit)

    /**
     * Fetches a single profile by user ID.
     *
     * @param userId The user ID for which to fetch the profile.
     * @param callback Callback invoked with the load result.
     */
    fun fetchProfile(userId: String, callback: (EntityLoadState<Profile>) -> Unit)

    /**
     * Observes a single profile by user ID.
     *
     * @param userId The user ID for which to observe profile changes.
     * @param callback Callback invoked with profile load state on data changes.
     * @return A Subscription handle for the listener.
     */
    fun observeProfile(userId: String, callback: (EntityLoadState<Profile>) -> Unit): Subscription<Profile>

    /**
     * Refreshes the profile data of the given user.
     */
    fun refreshProfile(userId: String)

    /**
     * Removes all data associated with a user from the repository.
     */
    fun deleteUserData(userId: String)

    /**
     * Updates profile settings such as language, time zone, and currency.
     */
    fun updateProfileSettings(
        userId: String,
        language: String,
        timeZone: String,
        currency : String
    )

    /* ------------------------------------------------------------------
     * Profile Tracker Operations
     * ------------------------------------------------------------------ */
    /**
     * Saves profile tracking information.
     *
     * @param userId The user ID to associate the tracker with.
     * @param tracker The tracker model to persist.
     */
    fun saveProfileTracker(userId: String, tracker: ProfileTracker)

    /**
     * Fetches profile tracking information.
     *
     * @param userId The user ID.
     * @param trackerId The specific tracker ID.
     * @param callback Callback with the fetch result.
     */
    fun fetchProfileTracker(
        userId: String,
        trackerId: String,
        callback: (EntityLoadState<ProfileTracker>) -> Unit
    )

    /* ------------------------------------------------------------------
     * Device Operations
     * ------------------------------------------------------------------ */
    /**
     * Saves device metadata.
     *
     * @param userId User ID associated with the device.
     * @param deviceType Type/category of the device.
     * @param deviceId Unique identifier or token for the device.
     */
    fun saveDeviceInfo(userId: String, deviceType: Int, deviceId: String)

    /**
     * Fetches a device entry.
     *
     * @param deviceId The device identifier.
     * @param callback Callback to return the fetched device data.
     */
    fun fetchDevice(deviceId: String, callback: (EntityLoadState<Device>) -> Unit)

    /**
     * Removes a device entry.
     *
     * @param deviceId The device identifier to remove.
     */
    fun removeDevice(deviceId: String)

    /**
     * Fetches the profile limits stored for a user.
     *
     * @param userId The identifier of the user whose profile limits should be fetched.
     * @return A [Subscription] for the limits.
     */

    fun observeProfileLimits(userId: String): Subscription<ProfileLimits>

    /**
     * Updates a user's device information.
     */
    fun updateUserDeviceInfo(userId: String, active: Boolean, deviceToken: String? = null)

    /**
     * Updates a user's location information.
     */
    fun updateUserLocation(userId: String, latitude: Double, longitude: Double)
}
