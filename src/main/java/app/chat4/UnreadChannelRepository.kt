package app.chat4

import data.repository.ExChatUserStateRepository
import app.firestore.Repository
import app.firestore.Subscription
import app.firestore.query.Query
import com.google.firebase.firestore.FieldValue
import io.ixvovel.mycrafty.data.model.external.ExChatUserState

/**
 * Repository class responsible for managing user state related to unread channels.
 * This repository interacts with the underlying domain repository to perform operations related to user state management.
 *
 * @param domainRepository The repository used to interact with the underlying domain data.
 */
class UnreadChannelRepository(private val domainRepository: Repository
) : ExChatUserStateRepository {

    /**
     * Same externalChatUserStates document that ChatUserStateRepository uses, so both classes
     * update one state per user id.
     */
    private fun userStateRef(documentId: String) =
        Query.query<ExChatUserState>().path("externalChatUserStates").path(documentId).build()

    override fun getChatUserState(userId: String): Subscription<ExChatUserState> =
        domainRepository.subscribeEntity(userStateRef(userId))

    /**
     * Only the unreadChannels field is changed; orgChannelIdPair is passed as a single string
     * value.
     */
    override fun setChatUserState(documentId: String, orgChannelIdPair: String) {
        domainRepository.updateFields(
            userStateRef(documentId),
            mapOf("unreadChannels" to FieldValue.arrayRemove(orgChannelIdPair))
        )
    }

    companion object
}
