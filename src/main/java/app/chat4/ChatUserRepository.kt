package app.chat4

import data.repository.ExChatUserRepository
import app.files.ResultCallback
import app.firestore.Repository
import app.firestore.Subscription
import app.firestore.query.Condition
import app.firestore.query.Query
import io.ixvovel.mycrafty.data.model.external.ExChatUser
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

/**
 * A class responsible for managing chat user data.
 *
 * @param domainRepository The repository used for retrieving chat user data.
 */
class ChatUserRepository(
    private val domainRepository: Repository
) : ExChatUserRepository {

    /**
     * Finds users by their internalId field, not by document id; fetchUserNames instead addresses
     * user documents by id directly.
     */
    private fun buildUserQuery(organizationId: String, userId: String) =
        usersCollection(organizationId).where(Condition.Equal("internalId", userId)).build()

    private fun usersCollection(organizationId: String) =
        Query.query<ExChatUser>().path("externalChats").path(organizationId).path("users")

    /**
     * Get a chat user by organization and user ID.
     *
     * @param organizationId The organization ID to get the chat user from.
     * @param userId The user ID to find the chat user for.
     * @return A subscription to the chat user.
     */
    override fun getChatUser(organizationId: String, userId: String): Subscription<ExChatUser> =
        domainRepository.subscribeAllEntities(buildUserQuery(organizationId, userId))

    /**
     * One direct document read per id in externalChats/{organizationId}/users; only a Multiple
     * result reaches the callback, other states send nothing.
     */
    override fun fetchUserNames(organizationId: String, userIds: ArrayList<String>, genericCallBack: ResultCallback<Map<String, String>>) {
        val usersQueries = userIds.map {
            usersCollection(organizationId).path(it).build()
        }

        domainRepository.readPaths(
            queries = usersQueries
        ) { entityLoadState ->
            if (entityLoadState is EntityLoadState.Multiple) {
                // Maps document id to name; if the same id is read twice, the last entry wins.
                genericCallBack.onResult(entityLoadState.entityList.associate { it.id to it.name })
            }
        }
    }

    /**
     * Idle counts as no user; states other than Idle and Multiple never answer the callback.
     */
    override fun checkUserExists(organizationId: String, userId: String, accessCallback: ResultCallback<Boolean>) {
        domainRepository.readAll(
            query = buildUserQuery(organizationId, userId)
        ) { resultState ->
            if (resultState is EntityLoadState.Idle) {
                accessCallback.onResult(false)
            } else if (resultState is EntityLoadState.Multiple) {
                // An empty result list also reports the user as missing.
                val foundUser = resultState.entityList.firstOrNull()
                val userExists = foundUser != null
                accessCallback.onResult(userExists)
            }
        }
    }

    companion object
}
