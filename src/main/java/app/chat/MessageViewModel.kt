package app.chat

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.NetworkType
import app.chat.api.ChatSearchApiProvider
import app.filehandling.FileViewModel
import app.files.ResultCallback
import app.files.TaskCallback
import app.offline.MessageRepositoryImpl
import app.session.SessionStore
import chat.storage.FirebaseChatStorage
import chatsearch.ChatSearchFilter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import io.ixvovel.mycrafty.data.api.response.ChatSearchResponse
import io.ixvovel.mycrafty.data.database.db.table.FileData
import io.ixvovel.mycrafty.data.model.Message
import io.ixvovel.mycrafty.data.model.ReducedMessage
import io.ixvovel.mycrafty.utils.logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * The chat of one project: the messages as they are added, changed and removed in the realtime
 * database, paging of older messages, sending text, status and file messages, answers, tags,
 * forwarding, deleting, and the backend search of the chat.
 */
class MessageViewModel(
    private val app: Application,
    private val settings: SessionStore,
    private val dispatcher: CoroutineDispatcher
) : FileViewModel(app, settings, dispatcher) {

    companion object {
        /** Chat uploads and downloads wait for a network connection. */
        @JvmField
        val networkConstraints: Constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        private const val PAGE_SIZE = 30

        /** Delivers a backend search result to the view model's search result. */
        @JvmStatic
        fun handleSearchResponse(viewModel: MessageViewModel, response: ChatSearchResponse) {
            viewModel.searchResult.postValue(response.result)
        }
    }

    private val messageRepository = MessageRepositoryImpl.getInstance(app)
    private val listeners = ArrayList<ChildEventListener>()

    var projectID: String? = null
        private set

    /** Time in seconds of the project's first message, 0 until it is known. */
    var firstTS: Long = 0
        private set

    val filterConfig = ChatSearchFilter()

    val newMessage: LiveData<Message> = MutableLiveData()
    val changedMessage: LiveData<Message> = MutableLiveData()
    val deletedMessage: LiveData<Message> = MutableLiveData()
    val searchResult: MutableLiveData<List<Message>?> = MutableLiveData()
    val messageToAnswer: LiveData<ReducedMessage?> = MutableLiveData()

    private val messageListener = object : ChildEventListener {
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            toMessage(snapshot)?.let { emit(newMessage, it) }
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            toMessage(snapshot)?.let { emit(changedMessage, it) }
        }

        override fun onChildRemoved(snapshot: DataSnapshot) {
            toMessage(snapshot)?.let { emit(deletedMessage, it) }
        }

        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
        }

        override fun onCancelled(error: DatabaseError) {
            Logger.logError(error.toException())
        }
    }

    private fun toMessage(snapshot: DataSnapshot): Message? {
        val message = snapshot.getValue(Message::class.java) ?: return null
        message.id = snapshot.key
        if (message.projectId == null) {
            message.projectId = projectID
        }
        return message
    }

    private fun <T> emit(liveData: LiveData<T>, value: T) {
        val target = liveData as MutableLiveData<T>
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.value = value
        } else {
            target.postValue(value)
        }
    }

    /**
     * Listens to the project's most recent messages and reads the time of its first message.
     */
    fun setProject(projectId: String) {
        if (projectId == projectID && listeners.isNotEmpty()) {
            return
        }
        removeListeners()
        projectID = projectId
        listeners.add(messageRepository.listenRecentMessages(projectId, PAGE_SIZE, messageListener))
        messageRepository.listenMessagesQuery(projectId, object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val first = snapshot.children.firstOrNull() ?: return
                first.getValue(Message::class.java)?.let { firstTS = it.timestamp }
            }

            override fun onCancelled(error: DatabaseError) {
                Logger.logError(error.toException())
            }
        })
    }

    /** Listens to the page of messages before (and including) the given one. */
    fun loadOlderMessages(projectId: String, lastMessageId: String?) {
        listeners.add(messageRepository.listenMessagesPage(projectId, lastMessageId, PAGE_SIZE, messageListener))
    }

    /**
     * Listens to the messages from the given message up to the oldest loaded one; the callback
     * succeeds once that message arrives, and fails if the database refuses the query.
     */
    fun observeMessage(projectId: String, messageId: String, lastMessageId: String?, callback: TaskCallback<Void?>) {
        val listener = object : ChildEventListener {
            private var found = false

            override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
                messageListener.onChildAdded(snapshot, previousChildName)
                if (!found && snapshot.key == messageId) {
                    found = true
                    callback.onSuccess(null)
                }
            }

            override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
                messageListener.onChildChanged(snapshot, previousChildName)
            }

            override fun onChildRemoved(snapshot: DataSnapshot) {
                messageListener.onChildRemoved(snapshot)
            }

            override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
            }

            override fun onCancelled(error: DatabaseError) {
                callback.onFailure(error.toException())
            }
        }
        listeners.add(messageRepository.listenMessagesRange(projectId, messageId, lastMessageId, listener))
    }

    private fun removeListeners() {
        listeners.forEach { messageRepository.removeListener(it) }
        listeners.clear()
    }

    fun setMessageToAnswer(message: ReducedMessage?) {
        (messageToAnswer as MutableLiveData<ReducedMessage?>).value = message
    }

    private fun newMessage(projectId: String, userId: String?, type: String, content: String?): Message {
        val message = Message(messageRepository.getMessageKey(projectId))
        message.projectId = projectId
        message.messageType = type
        message.content = content
        message.authorId = userId
        message.author = settings.userName
        message.timestamp = System.currentTimeMillis() / 1000L
        return message
    }

    /** Sends a text message, as an answer when a message to answer is given. */
    fun sendTextMessage(text: String, answer: ReducedMessage?, projectId: String, userId: String?) {
        val message = newMessage(projectId, userId, "TEXT", text)
        if (answer != null) {
            message.parent = answer
        }
        messageRepository.addMessages(listOf(projectId, message.id), message)
    }

    /** Announces a change of the project (e.g. its note) in the chat. */
    fun sendStatusMessage(text: String, projectId: String, userId: String?) {
        val message = newMessage(projectId, userId, "STATUS", text)
        messageRepository.addMessages(listOf(projectId, message.id), message)
    }

    /**
     * Copies a message into another project's chat. A file message is sent again from the local
     * copy of its file.
     */
    fun forwardMessage(message: Message, projectId: String, userId: String?, authorName: String?) {
        if (message.hasDownloadableContent()) {
            uploadFile(message.id, projectId, "chatFiles", null)
            return
        }
        val copy = Message(message)
        copy.id = messageRepository.getMessageKey(projectId)
        copy.projectId = projectId
        copy.authorId = userId
        copy.author = authorName
        messageRepository.addMessages(listOf(projectId, copy.id), copy)
    }

    /**
     * Stores the file at the uri as a new chat file of the project, posts its message and starts
     * its upload.
     */
    fun uploadNewMessageFile(uri: String, tags: List<String>?, projectId: String, fileName: String?) {
        val messageId = messageRepository.getMessageKey(projectId)
        viewModelScope.launch(dispatcher) {
            val fileData = fileRepository.createLocaleFile(
                app, messageId, uri, projectId, projectId, "chatFiles", fileName
            ) ?: return@launch
            fileRepository.dbInsert(fileData, true)
            if (fileRepository.findFileById(fileData.id) == null) {
                return@launch
            }
            messageRepository.uploadMessageFile(fileData, settings.userName, tags, getLocationLiveData()?.value)
            fileRepository.startFileUploadWorker(app, fileData.id)
        }
    }

    fun setMessageTags(projectId: String, messageId: String, tags: List<String>) {
        messageRepository.sendMessage(projectId, messageId, tags)
    }

    /** Marks the message as deleted; the callback tells whether the database took it. */
    fun deleteMessage(message: Message, callback: (Boolean) -> Unit) {
        val projectId = message.projectId ?: projectID ?: return callback(false)
        messageRepository.sendMessagesBatch(
            listOf(projectId, message.id),
            mapOf("deleted" to true, "deletedTimestamp" to System.currentTimeMillis() / 1000L),
            callback
        )
    }

    /** Gets the download address of a chat file's thumbnail (e.g. of an answered message). */
    fun loadUserInfo(projectId: String, thumbnailName: String, callback: ResultCallback<Uri>) {
        FirebaseChatStorage.getInstance().getDownloadUrl2(listOf(projectId, thumbnailName)) {
            callback.onResult(it)
        }
    }

    fun getChatFiles(projectId: String): LiveData<List<FileData>> =
        fileRepository.observeProjectFiles(projectId, "chatFiles")

    fun setFilterTerm(term: String) {
        filterConfig.setText(term)
    }

    fun clearSearchResult() {
        searchResult.value = null
    }

    /**
     * Searches the project's chat on the backend with the filter; the result arrives in
     * [searchResult].
     */
    fun searchChat(projectId: String, filter: ChatSearchFilter) {
        FirebaseAuth.getInstance().getAccessToken(false).addOnSuccessListener { token ->
            ChatSearchApiProvider.getInstance().client.callChatSearch(
                projectId,
                filter.member?.id ?: "",
                filter.text,
                filter.startDate / 1000L,
                filter.fixedEndTime / 1000L,
                filter.typeFilter,
                "Bearer ${token.token}",
                searchCallback()
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun searchCallback() =
        ChatSearchCallback(this) as app.chat.api.ResultCallback<ChatSearchResponse>

    override fun onCleared() {
        removeListeners()
        super.onCleared()
    }
}
