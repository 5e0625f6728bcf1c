package io.ixvovel.mycrafty.service

import android.app.job.JobParameters
import android.app.job.JobService
import app.firestore.Subscription
import io.ixvovel.mycrafty.data.model.profile.ProfileLimits
import app.profile.ProfileManager
import data.repository.ProfileRepository

/**
 * A JobService that observes the profile limits of the user passed as "USER_ID".
 */
class ProfileLimitsService : JobService() {

    /**
     * Method runs on main thread.
     */
    override fun onStartJob(params: JobParameters): Boolean {
        val userId = params.extras.getString("USER_ID")
        if (userId.isNullOrEmpty() || application == null) {
            // Nothing to observe without a user
            return false
        }
        if (limitsSubscription != null) {
            // Guard to avoid multiple listeners
            return true
        }
        limitsRepository = limitsRepository ?: ProfileManager.getInstance(application)
        // The subscription stays open after returning; onStopJob releases it and clears the field
        // so a later start can subscribe again.
        limitsSubscription = limitsRepository!!.observeProfileLimits(userId)

        return true
    }

    /**
     * Method runs on main thread.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        limitsRepository?.clearSession()
        limitsSubscription?.release()
        limitsSubscription = null
        // Returning true asks the scheduler to run this job again after it was stopped.
        return true
    }

    private var limitsRepository: ProfileRepository? = null
    private var limitsSubscription: Subscription<ProfileLimits>? = null

    companion object
}
