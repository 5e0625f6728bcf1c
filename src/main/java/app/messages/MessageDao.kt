package app.messages

import androidx.lifecycle.LiveData
import io.ixvovel.mycrafty.data.database.db.table.MessageData
import androidx.sqlite.db.SupportSQLiteQuery

interface MessageDao {
    /**
     * The result is nullable, so callers must handle a missing message.
     */
    fun getMessageById(id: String): MessageData?
    fun getMessagesByIds(
        ids: Array<String>,
    ): List<MessageData>

    /**
     * Unlike the by-id lookups, results reach observers through LiveData rather than being
     * returned directly.
     */
    fun getMessagesByQuery(build: SupportSQLiteQuery): LiveData<List<MessageData>>

    /**
     * The list is nullable, so callers must handle both null and empty.
     */
    fun getMessagesForSender(
        contextId: String,
        senderId: String,
    ): List<MessageData>?

    /**
     * Observes the list of all messages.
     *
     * @return A LiveData object wrapping the list of messages.
     */
    val allMessages: LiveData<List<MessageData>>

    fun deleteMessage(message: MessageData)

    fun updateUploadFailureCount(
        id: String,
        uploadFailureCount: Int,
    )

    /**
     * This has the same parameters as updateDownloadProgress, so pick between them by name.
     */
    fun updateUploadProgress(
        id: String,
        uploadProgress: Double,
        size: Long,
    )

    fun updateDownloadProgress(
        id: String,
        downloadProgress: Double,
        size: Long,
    )

    fun updateSenderName(contextId: String, senderId: String, senderName: String)


    fun insertMessage(message: MessageData)

    /**
     * Retrieves the total size of the message cache.
     *
     * @return A LiveData object wrapping the size of the cache.
     */
    val messageCacheSize: LiveData<Long?>
}
