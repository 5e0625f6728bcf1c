/*
 * Builds one status-document query for each user ID and turns the batch read into a map from user
 * ID to status type.
 */
package app.chat4

import data.repository.ExChatUsersSource
import app.files.ResultCallback
import app.firestore.Repository
import app.firestore.query.Query
import io.ixvovel.mycrafty.data.model.external.UserStatus
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

/**
 * Fetch user status information from Firebase Firestore for the given organization and user IDs.
 *
 * @param domainRepository The repository to Firebase Firestore
 */
class UserStatusRepository(private val domainRepository: Repository) :
    ExChatUsersSource {

    override fun fetchUsersInfo(
        organizationId: String,
        userIds: List<String>,
        genericCallBack: ResultCallback<Map<String, String>>
    ) {
        // Each ID points at externalChats/{organizationId}/userStatus/{id}, so an empty list
        // produces no queries.
        val userStatusQueries = userIds.map {
            Query.query<UserStatus>()
                .path("externalChats")
                .path(organizationId)
                .path("userStatus")
                .path(it)
                .build()
        }
        // Only a Multiple result reaches the callback, and any other state ends without calling
        // it.
        domainRepository.readPaths(userStatusQueries) { readState ->
            if (readState is EntityLoadState.Multiple) {
                // If two entries share a userId, associate keeps the type of the later one.
                genericCallBack.onResult(
                    readState.entityList.associate { it.userId to it.type }
                )
            }
        }
    }

    companion object
}
