package data.repository

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import app.location.GeoPoint
import com.google.firebase.database.a_2
import com.google.firebase.database.q_2
import io.ixvovel.mycrafty.data.database.db.table.FileData
import io.ixvovel.mycrafty.data.database.db.table.MessageData
import io.ixvovel.mycrafty.data.model.Message
import java.io.File

/**
 * Each listen method returns an a_2 handle, to be passed to removeMessageListener, which also
 * accepts null.
 */
interface MessageRepository {

    //Firebase
    fun listenRecentMessages(
        projectId: String,
        initCount: Int,
        listener: a_2
    ): a_2

    fun listenMessagesRange(
        projectId: String,
        startKey: String,
        endKey: String,
        listener: a_2
    ): a_2

    /**
     * key may be null.
     */
    fun listenMessagesPage(
        projectId: String,
        key: String?,
        pageSize: Int,
        listener: a_2
    ): a_2

    fun observeWorkInfo(id: String, messageContext: String): LiveData<WorkInfo>

    /**
     * pageCount is a Short, and loadMessages' limit is a nullable Short, so no value above 32767
     * fits.
     */
    fun observeMessages(params: MutableMap<String, Any>, pageCount: Short): LiveData<List<MessageData>>
    fun getMessages(messageContext: String, senderId: String): List<MessageData>
    fun messageKey(projectId: String): String
    fun removeMessageListener(listener: a_2?)
    /**
     * Same inputs as updateMessage, but suspending; both report a Boolean outcome.
     */
    suspend fun updateMessages(paths: List<String>, params: Map<String, Any>, function: (Boolean) -> Unit)
    fun updateMessage(paths: List<String>, params: Map<String, Any>, callback: (Boolean) -> Unit)
    fun addMessages(messageIds: List<String>, message: Message)
    fun prepareMessage(key: String, payload: String, recipients: List<String>)
    fun loadMessages(params: MutableMap<String, Any>, limit: Short?)
    fun setMessageMeta(key: String, meta: Map<String, String>)
    fun saveMessage(key: String, values: Map<String, Any>)
    fun updateMessageParams(context: Context, params: Map<String, Any>)
    fun clearMessages()
    fun listenMessagesQuery(projectId: String, query: q_2)
    /**
     * Suspending; the Boolean reports whether the operation took effect.
     */
    suspend fun deleteMessage(context: Context, messageId: String) : Boolean
    suspend fun restoreMessage(context: Context, messageId: String) : Boolean

    suspend fun deleteMessages(context: Context, messageIds: Array<String>) : Boolean

    /**
     * Returns nothing, so the caller gets no result from this call.
     */
    fun uploadMessageFile(
        fd : FileData,
        contentType : String,
        projectIds: List<String>,
        location : GeoPoint )

    fun getFileUri(context: Context, md: MessageData): Uri
    fun downloadFile(
        context: Context,
        item: MessageData,
        callback: (File, Double, Long) -> Unit
    )
}
