/*
 * Declares message operations over Firebase Realtime Database listeners, locally stored
 * MessageData exposed as lists and LiveData, WorkManager WorkInfo, and media transfer. Sending
 * comes in three forms: a callback batch, a suspending batch and single adds. Media moves through
 * suspend calls that return a Boolean, or through calls that take FileData or MessageData. Query
 * parameters travel as maps from String to Any?.
 */
package data.repository

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import app.location.LocationStatus
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.ValueEventListener
import io.ixvovel.mycrafty.data.database.db.table.FileData
import io.ixvovel.mycrafty.data.database.db.table.MessageData
import io.ixvovel.mycrafty.data.model.Message
import java.io.File

/**
 * Each listen method returns a ChildEventListener handle, to be passed to removeListener.
 */
interface MessageRepository {

    //Firebase
    fun listenRecentMessages(
        projectId: String,
        initCount: Int,
        listener: ChildEventListener
    ): ChildEventListener

    /**
     * Both startKey and endKey are nullable.
     */
    fun listenMessagesRange(
        projectId: String,
        startKey: String?,
        endKey: String?,
        listener: ChildEventListener
    ): ChildEventListener

    fun listenMessagesPage(
        projectId: String,
        key: String?,
        pageSize: Int,
        listener: ChildEventListener
    ): ChildEventListener

    /**
     * Keyed by a String id plus messageContext rather than by a WorkManager UUID.
     */
    fun observeWorkInfo(id: String, messageContext: String): LiveData<WorkInfo>

    /**
     * pageCount is a Short, and fetchMessages' limit is a nullable Short, so no value above 32767
     * fits.
     */
    fun observeMessages(params: MutableMap<String, Any?>, pageCount: Short): LiveData<List<MessageData>>
    fun getMessagesByContext(messageContext: String, senderId: String): List<MessageData>
    /**
     * Returns a non-null String for the given project.
     */
    fun getMessageKey(projectId: String): String
    fun removeListener(listener: ChildEventListener)
    /**
     * Same inputs as sendMessagesBatch, but suspending; both report a Boolean outcome.
     */
    suspend fun sendMessagesBatchSuspending(paths: List<String>, params: Map<String, Any?>, function: (Boolean) -> Unit)
    fun sendMessagesBatch(paths: List<String>, params: Map<String, Any?>, function: (Boolean) -> Unit)
    fun addMessages(paths: List<String>, message: Message)
    fun sendMessage(projectId: String, messageId: String, tags: List<String>)
    fun fetchMessages(params: MutableMap<String, Any?>, limit: Short?)
    fun updateMessages(messageId: String, params: Map<String, Any?>)
    fun scheduleMessageSync(context: Context, params: Map<String, Any?>)
    fun updateMessageParams(contextId: String, senderNames: Map<String, String>)
    fun clearMessages()
    /**
     * Takes a ValueEventListener and returns nothing, so this listener cannot be handed to
     * removeListener, which accepts only a ChildEventListener.
     */
    fun listenMessagesQuery(projectId: String, valueEventListener: ValueEventListener)
    /**
     * Suspending, with the outcome reported as a Boolean return value instead of through a
     * callback.
     */
    suspend fun uploadMediaMessageToServer(context: Context, messageId: String) : Boolean
    suspend fun downloadMediaMessageToLocale(context: Context, messageId: String) : Boolean

    /**
     * Takes many message ids as an Array but reports a single Boolean for all of them.
     */
    suspend fun downloadAllThumbnailsToLocale(context: Context, messageIds: Array<String>) : Boolean

    /**
     * author, list and location are all nullable.
     */
    fun uploadMessageFile(
        fd : FileData,
        author : String?,
        list: List<String>?,
        location : LocationStatus? )

    /**
     * Returns a nullable Uri for a stored MessageData.
     */
    fun getMessageUri(context: Context, md: MessageData): Uri?
    fun downloadMessageFile(
        context: Context,
        md: MessageData,
        callback: (file: File, downloadPercent: Double, fileSize: Long) -> Unit
    )
}
