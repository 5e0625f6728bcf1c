/*
 * Reads and writes per-user chat state documents under externalChatUserStates/{id}, streams the
 * active organizations, and fetches icon files into local storage. saveUserState creates a state
 * document keyed by the user's own ID, updateOrganizationUser then changes one field at a time,
 * and fetchUserState observes that same document. Icon downloads reuse any local copy and
 * otherwise fall back to a lazily obtained storage client.
 */
package app.chat4

import android.content.Context
import app.backend.StorageApi
import data.repository.ChatUserRepository as ChatUserStateSource
import app.dialog.getDownloadsUri
import app.firestore.Repository
import app.firestore.Subscription
import app.firestore.query.Condition
import app.firestore.query.Query
import chat.storage.FirebaseChatStorage
import com.google.firebase.firestore.FieldValue
import io.ixvovel.mycrafty.data.model.external.ExChatIcon
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization
import io.ixvovel.mycrafty.data.model.external.ExChatUserState
import java.io.File

class ChatUserStateRepository(private val domainRepository: Repository) : ChatUserStateSource {

    /**
     * Every state read and write in this class goes through this path, so for a given ID they all
     * reach the same document.
     */
    private fun userStateRef(documentId: String) =
        Query.query<ExChatUserState>().path("externalChatUserStates").path(documentId).build()

    override fun fetchUserState(userId: String): Subscription<ExChatUserState> =
        domainRepository.subscribeEntity(userStateRef(userId))

    override fun updateOrganizationUser(documentId: String, organizationId: String) {
        // arrayUnion adds the organization ID only if it is not already in organizationsAdded, so
        // repeated calls leave a single entry.
        domainRepository.updateFields(
            userStateRef(documentId),
            mapOf("organizationsAdded" to FieldValue.arrayUnion(organizationId))
        )
    }

    private val storageRepository: StorageApi by lazy {
        FirebaseChatStorage.getInstance()
    }

    override fun downloadIcon(context: Context, icon: ExChatIcon, callback: (File, Double, Long) -> Unit) {
        val rootUri = getDownloadsUri(context)
        // A null root skips the whole download, and the callback is never called.
        if (rootUri != null) {
            // Mirror the icon's storage path below the local root
            val fileUri = rootUri.buildUpon().apply {
                icon.location.split("/").forEach { pathSegment ->
                    appendPath(pathSegment)
                }
            }.toString()

            val downloadedFile = File(fileUri)
            if (downloadedFile.exists()) {
                callback.invoke(downloadedFile, 100.0, downloadedFile.length())
            } else {
                downloadedFile.parentFile?.mkdirs()
                // The storage client receives the same callback, so it reports progress in the
                // same (File, Double, Long) form as the cached case.
                storageRepository.downloadFile(downloadedFile, icon.location, callback)
            }
        }
    }

    override fun saveUserState(userState: ExChatUserState) {
        // The userId is both the document ID and a stored field, and only these three fields are
        // written.
        domainRepository.create(
            userState.userId,
            userStateRef(userState.userId),
            mapOf(
                "userId" to userState.userId,
                "unreadChannels" to userState.unreadChannels,
                "organizationsAdded" to userState.organizationsAdded
            )
        )
    }

    override fun fetchOrganization(): Subscription<ExChatOrganization> {
        // Matches every organization document whose state equals "active", whatever its ID.
        return domainRepository.subscribe(
            Query.query<ExChatOrganization>().path("externalChats")
                .where(Condition.Equal("state", "active"))
                .build(),
        )
    }

    companion object
}
