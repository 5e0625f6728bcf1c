/*
 * Connects chat organizations to three backends: an auth request handler to create one, a document
 * repository to observe it, and a lazily obtained storage client for its icon. Icon handling looks
 * for a local copy first, so the storage client is used only when that file is missing.
 */
package app.chat4

import android.content.Context
import app.backend.ApiRequest
import app.backend.ApiRequestHandler
import app.backend.StorageApi
import data.repository.ChatOrganizationRepository as ChatOrganizationSource
import app.dialog.getDownloadsUri
import app.firestore.Repository
import app.firestore.Subscription
import app.firestore.query.Query
import chat.storage.FirebaseChatStorage
import chat.storage.StorageResult
import io.ixvovel.mycrafty.data.model.external.ExChatIcon
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization
import java.io.File

class ChatOrganizationRepository(
    private val domainRepository: Repository,
    private val functionRepository: ApiRequestHandler
) : ChatOrganizationSource {

    /**
     * Obtained on first access, so no storage instance is fetched unless an icon has to be
     * downloaded.
     */
    private val storageRepository: StorageApi by lazy {
        FirebaseChatStorage.getInstance()
    }

    override var isUserActive = false

    override fun createOrganization(
        tokenId: String,
        organizationId: String,
        callback: (StorageResult) -> Unit
    ) {
        // The token and organization ID are sent together as one ExternalChatAuthRequest, and the
        // caller's callback is passed on unchanged.
        functionRepository.handleRequest(
            request = ApiRequest.ExternalChatAuthRequest(
                token = tokenId,
                orgId = organizationId
            ),
            callback = callback
        )
    }

    override fun observeOrganization(organizationId: String): Subscription<ExChatOrganization> =
        domainRepository.subscribeEntity(
            Query.query<ExChatOrganization>()
                .path("externalChats")
                .path(organizationId)
                .build(),
        )

    override fun uploadOrganizationIcon(context: Context, icon: ExChatIcon, callback: (File, Double, Long) -> Unit) {

        // If getDownloadsUri returns null, nothing happens and the callback is never called.
        getDownloadsUri(context)?.let { rootUri ->

            // Mirror the icon's storage path below the local root
            val fileUri = rootUri.buildUpon().apply {
                // Each slash-separated part becomes one path segment, so "icons/org1/logo.png"
                // adds three segments under the root.
                icon.location.split("/").forEach { pathSegment ->
                    appendPath(pathSegment)
                }
            }.toString()

            val downloadedFile = File(fileUri)
            if (downloadedFile.exists()) {
                // An existing copy is reported at once with 100.0 and its byte length, and no
                // download is started.
                callback.invoke(downloadedFile, 100.0, downloadedFile.length())
            } else {
                // The parent folders must exist before storage writes the file into them.
                downloadedFile.parentFile?.mkdirs()
                storageRepository.downloadFile(downloadedFile, icon.location, callback)
            }
        }
    }

    companion object
}
