package app.chat4

import data.repository.ChatChannelRepository as ChatChannelSource
import app.firestore.Repository
import app.firestore.Subscription
import app.firestore.query.Condition
import app.firestore.query.Query
import io.ixvovel.mycrafty.data.model.external.ExChatChannel

/**
 * Implementation of the ChatChannelSource interface for handling chat channel data.
 *
 * @param domainRepository The repository used for domain data storage.
 */
class ChatChannelRepository(
    private val domainRepository: Repository
) : ChatChannelSource {

    /**
     * Fetch and observe the chat channels the user has access to.
     */
    override fun fetchChatChannel(organizationId: String, userId: String): Subscription<ExChatChannel> {
        // Matches only channels whose "access" array contains userId, within
        // externalChats/{organizationId}/channels, so channels the user is not listed in never
        // appear.
        return domainRepository.subscribeAllEntities(
            Query.query<ExChatChannel>().path("externalChats").path(organizationId).path("channels")
                .where(Condition.ArrayContains("access", userId))
                .build()
        )
    }

    companion object
}
