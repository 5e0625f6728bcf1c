package io.ixvovel.mycrafty.ui.home.partners

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.firestore.Subscription
import com.google.firebase.auth.FirebaseAuth
import data.repository.ChatUserRepository
import io.ixvovel.mycrafty.data.model.external.ExChatIcon
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization
import io.ixvovel.mycrafty.data.model.external.ExChatUserState
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import java.io.File

/**
 * The partner organizations: all active ones, split by whether the signed-in user has added them,
 * and the user's unread list.
 */
class PartnersViewModel(private val userRepository: ChatUserRepository) : ViewModel() {

    private var organizationSubscription: Subscription<ExChatOrganization>? = null
    private var userStateSubscription: Subscription<ExChatUserState>? = null

    private val changes = MediatorLiveData<Unit>()

    // The organization query reports change sets (added, modified, removed); they are kept here by id.
    private val organizations = LinkedHashMap<String, ExChatOrganization>()

    /**
     * Emits whenever the organizations or the user's state change. Subscribes on first read; the
     * user state only once a user is signed in.
     */
    val dataChanged: LiveData<Unit>
        get() {
            if (organizationSubscription == null) {
                organizationSubscription = userRepository.fetchOrganization().also { subscription ->
                    changes.addSource(subscription.data) { state ->
                        if (state is EntityLoadState.Combined) {
                            (state.entityList.first + state.entityList.second).forEach { organizations[it.id] = it }
                            state.entityList.third.forEach { organizations.remove(it.id) }
                        }
                        changes.value = Unit
                    }
                }
            }
            if (userStateSubscription == null) {
                FirebaseAuth.getInstance().uid?.let { uid ->
                    userStateSubscription = userRepository.fetchUserState(uid).also { subscription ->
                        changes.addSource(subscription.entityLiveData) { changes.value = Unit }
                    }
                }
            }
            return changes
        }

    private fun organizations(): List<ExChatOrganization> = organizations.values.toList()

    private fun addedOrganizationIds(): List<String> =
        userStateSubscription?.entity?.organizationsAdded ?: emptyList()

    /** The organizations the user has added. */
    fun getUserOrganizations(): List<ExChatOrganization> =
        organizations().filter { addedOrganizationIds().contains(it.id) }

    /** The organizations the user has not added yet. */
    fun getNoneUserOrganizations(): List<ExChatOrganization> =
        organizations().filter { !addedOrganizationIds().contains(it.id) }

    fun getUnreadList(): List<String> = userStateSubscription?.entity?.unreadChannels ?: emptyList()

    /**
     * Adds the organization to the user's state; the first one creates the state.
     */
    fun addOrganization(organization: ExChatOrganization) {
        val uid = FirebaseAuth.getInstance().uid ?: return
        if (userStateSubscription?.entity == null) {
            userRepository.saveUserState(ExChatUserState(uid, mutableListOf(), mutableListOf(organization.id)))
        } else {
            userRepository.updateOrganizationUser(uid, organization.id)
        }
    }

    fun downloadIcon(context: Context, icon: ExChatIcon, callback: (File, Double, Long) -> Unit) {
        userRepository.downloadIcon(context, icon, callback)
    }

    override fun onCleared() {
        organizationSubscription?.release()
        userStateSubscription?.release()
        organizationSubscription = null
        userStateSubscription = null
        super.onCleared()
    }
}
