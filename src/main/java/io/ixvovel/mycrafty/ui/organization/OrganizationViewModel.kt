package io.ixvovel.mycrafty.ui.organization

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.files.ResultCallback
import app.firestore.Subscription
import chat.storage.StorageResult
import data.repository.ChatChannelRepository
import data.repository.ChatOrganizationRepository
import data.repository.ExChatUserRepository
import data.repository.ExChatUserStateRepository
import data.repository.ExChatUsersSource
import io.ixvovel.mycrafty.data.model.external.ExChatChannel
import io.ixvovel.mycrafty.data.model.external.ExChatIcon
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization
import io.ixvovel.mycrafty.data.model.external.ExChatUser
import io.ixvovel.mycrafty.data.model.external.ExChatUserState
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import io.ixvovel.mycrafty.ui.organization.auth.PartnerLogin
import java.io.File

/**
 * State of one partner organization for the signed-in user: the organization, the user's chat
 * account in it, the channels the account may see, the unread channels, and the names and statuses
 * of channel members. Unread channels are kept in the user state as "organizationId:channelId".
 */
class OrganizationViewModel(
    private val organizationRepository: ChatOrganizationRepository,
    private val userStateRepository: ExChatUserStateRepository,
    private val userStatusSource: ExChatUsersSource,
    private val chatUserRepository: ExChatUserRepository,
    private val channelRepository: ChatChannelRepository,
) : ViewModel() {

    var organizationId: String = ""
        private set
    private var userId: String? = null

    lateinit var organizationSubscription: Subscription<ExChatOrganization>
        private set
    lateinit var userStateSubscription: Subscription<ExChatUserState>
        private set

    /** The user's chat account(s) in the organization; the first one sends the messages. */
    lateinit var userListSubscription: Subscription<ExChatUser>
        private set
    private var channelSubscription: Subscription<ExChatChannel>? = null
    private var pendingUserObserver: Observer<List<ExChatUser?>>? = null

    val channels = MediatorLiveData<List<ExChatChannel>>()
    val currentChannelId = MutableLiveData<String?>()
    var currentChannelName: String? = null
        private set

    /** Names of the current channel's members by chat user id. */
    val channelUserMap = HashMap<String, String>()

    /** Statuses ("online", "idle", "offline") of the current channel's members. */
    val channelUserStatus = HashMap<String, String>()

    /** Statuses of the other members of direct channels. */
    val directChannelUserStatus = HashMap<String, String>()

    /** Ids of this organization's channels with unread messages. */
    val unreadList = ArrayList<String>()

    val organizationAuthenticationType: String?
        get() = organizationSubscription.entity?.authenticationType

    /**
     * Subscribes to the organization, the user's state and chat account. Calling it again with the
     * same ids keeps the running subscriptions.
     */
    fun initSubscriptions(organizationId: String, userId: String) {
        if (this.organizationId == organizationId && this.userId == userId
            && ::organizationSubscription.isInitialized
        ) {
            return
        }
        releaseSubscriptions()
        this.organizationId = organizationId
        this.userId = userId
        organizationSubscription = organizationRepository.observeOrganization(organizationId)
        userStateSubscription = userStateRepository.getChatUserState(userId)
        userListSubscription = chatUserRepository.getChatUser(organizationId, userId)
    }

    /**
     * Tells whether the user has a chat account in the organization, once the organization (and so
     * its authentication type) has loaded.
     */
    fun checkAccess(callback: (Boolean) -> Unit) {
        val uid = userId ?: return callback(false)
        val organization = organizationSubscription.data
        organization.observeForever(object : Observer<EntityLoadState<ExChatOrganization>> {
            override fun onChanged(value: EntityLoadState<ExChatOrganization>) {
                if (value == EntityLoadState.Loading) return
                organization.removeObserver(this)
                chatUserRepository.checkUserExists(organizationId, uid) { exists -> callback(exists == true) }
            }
        })
    }

    /** A login to the organization's identity provider, or null while it names none. */
    fun createLoginBuilder(clientId: String?, domain: String?): PartnerLogin? {
        if (clientId.isNullOrEmpty() || domain.isNullOrEmpty()) {
            return null
        }
        return PartnerLogin(clientId, domain)
    }

    /**
     * Exchanges the partner's token (empty for organizations without login) for access to the
     * organization's chat; on success the channels are observed.
     */
    fun requestAccessToken(token: String, callback: (StorageResult) -> Unit) {
        organizationRepository.createOrganization(token, organizationId) { result ->
            if (result is StorageResult.Success) {
                observeChannels()
            }
            callback(result)
        }
    }

    /**
     * Observes the channels the user's chat account may see, once the account is known.
     */
    fun observeChannels() {
        if (channelSubscription != null || pendingUserObserver != null || !::userListSubscription.isInitialized) {
            return
        }
        val chatUserId = currentChatUserId()
        if (chatUserId != null) {
            subscribeChannels(chatUserId)
            return
        }
        val source = userListSubscription.entityListLiveData
        val observer = object : Observer<List<ExChatUser?>> {
            override fun onChanged(value: List<ExChatUser?>) {
                val id = value.firstOrNull()?.id ?: return
                channels.removeSource(source)
                pendingUserObserver = null
                subscribeChannels(id)
            }
        }
        pendingUserObserver = observer
        channels.addSource(source, observer)
    }

    private fun subscribeChannels(chatUserId: String) {
        val subscription = channelRepository.fetchChatChannel(organizationId, chatUserId)
        channelSubscription = subscription
        channels.addSource(subscription.entityListLiveData) { list ->
            // While the subscription loads, its list reads empty; only loaded lists are passed on.
            if (subscription.data.value == EntityLoadState.Loading) return@addSource
            channels.value = list.filterNotNull()
            updateCurrentChannelName()
        }
    }

    fun setCurrentChannel(channelId: String?) {
        currentChannelId.value = channelId
        updateCurrentChannelName()
    }

    private fun updateCurrentChannelName() {
        val channelId = currentChannelId.value
        currentChannelName = if (channelId == null) null
        else channels.value?.firstOrNull { it.id == channelId }?.name
    }

    /** Removes the channel from the user's unread channels, if it is there. */
    fun markChannelRead(channelId: String?) {
        val uid = userId ?: return
        if (channelId == null) return
        val entry = "$organizationId:$channelId"
        if (userStateSubscription.entity?.unreadChannels?.contains(entry) == true) {
            userStateRepository.setChatUserState(uid, entry)
        }
    }

    /** Fills [unreadList] with this organization's unread channel ids from the user state. */
    fun loadUnreadChannels() {
        unreadList.clear()
        val prefix = "$organizationId:"
        userStateSubscription.entity?.unreadChannels?.forEach { entry ->
            if (entry.startsWith(prefix)) {
                unreadList.add(entry.substring(prefix.length))
            }
        }
    }

    /** Loads the statuses of the other members of the direct channels. */
    fun loadDirectChannelUserStatus(callback: ResultCallback<Void?>) {
        val userIds = channels.value.orEmpty().mapNotNull { it.directChannelUserId }.distinct()
        if (userIds.isEmpty()) return
        userStatusSource.fetchUsersInfo(organizationId, userIds) { statuses ->
            directChannelUserStatus.clear()
            directChannelUserStatus.putAll(statuses)
            callback.onResult(null)
        }
    }

    /**
     * Loads the names of the channel's members (then calls back) and their statuses.
     */
    fun loadChannelUserData(channelId: String?, callback: () -> Unit) {
        val channel = channels.value?.firstOrNull { it.id == channelId } ?: return
        val userIds = ArrayList(channel.access)
        if (userIds.isEmpty()) return
        chatUserRepository.fetchUserNames(organizationId, userIds) { names ->
            channelUserMap.clear()
            channelUserMap.putAll(names)
            callback()
        }
        userStatusSource.fetchUsersInfo(organizationId, userIds) { statuses ->
            channelUserStatus.clear()
            channelUserStatus.putAll(statuses)
        }
    }

    fun isCurrentUser(userId: String): Boolean = userId == currentChatUserId()

    private fun currentChatUserId(): String? =
        if (::userListSubscription.isInitialized) userListSubscription.entityList.firstOrNull()?.id else null

    fun downloadChannelIcon(context: Context, icon: ExChatIcon, callback: (File, Double, Long) -> Unit) {
        organizationRepository.uploadOrganizationIcon(context, icon, callback)
    }

    private fun releaseSubscriptions() {
        channelSubscription?.let {
            channels.removeSource(it.entityListLiveData)
            it.release()
        }
        channelSubscription = null
        pendingUserObserver?.let {
            channels.removeSource(userListSubscription.entityListLiveData)
        }
        pendingUserObserver = null
        if (::organizationSubscription.isInitialized) organizationSubscription.release()
        if (::userStateSubscription.isInitialized) userStateSubscription.release()
        if (::userListSubscription.isInitialized) userListSubscription.release()
    }

    override fun onCleared() {
        releaseSubscriptions()
        super.onCleared()
    }
}
