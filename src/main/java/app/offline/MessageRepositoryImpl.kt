/*
 * Keeps a local Room message table in step with remote chat stores and schedules WorkManager jobs
 * that move message media. Outgoing messages go through scheduleMessageSync, which calls
 * prepareMessage to build or reuse a MessageData row and copy attached media into the downloads
 * area, and enqueues an upload worker only when that succeeds. Incoming external messages arrive
 * through one subscription opened by fetchMessages; storeExternalMessages turns each batch into
 * rows and one thumbnail-download request. Two pieces of state are shared across calls: that
 * subscription, replaced on each new observation, and a sender-name cache filled by
 * updateMessageParams and read while storing. Each realtime-database call builds its path through
 * withMessagesPath.
 */
package app.offline

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.backend.DatabaseApi
import app.dialog.getDownloadsUri
import app.files.FileUtility
import app.firestore.Query
import app.firestore.QueryBuilder
import app.firestore.Repository
import app.firestore.Subscription
import app.firestore.query.CNDomainRepository
import app.firestore.query.Condition
import app.firestore.query.Query.Factory.newBuilder
import app.location.LocationStatus
import app.messages.MessageDao
import query.QueryBuilder as RoomQueryBuilder
import chat.storage.FirebaseChatStorage
import chat.storage.RealtimeDatabase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.ValueEventListener
import data.repository.MessageRepository
import io.ixvovel.mycrafty.data.database.CraftnoteDatabase
import io.ixvovel.mycrafty.data.database.db.table.FileData
import io.ixvovel.mycrafty.data.database.db.table.*
import io.ixvovel.mycrafty.data.database.db.table.MessageData
import io.ixvovel.mycrafty.data.model.Message
import io.ixvovel.mycrafty.data.model.external.ExChatMessage
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import io.ixvovel.mycrafty.service.filehandling.worker.messages.MessageDownloadWorker
import io.ixvovel.mycrafty.service.filehandling.worker.messages.MessageThumbnailDownloadWorker
import io.ixvovel.mycrafty.service.filehandling.worker.messages.MessageUploadWorker
import java.io.File

/**
 * Has a private constructor, so instances come only from getInstance. The context given to the
 * first call is the one used to reach WorkManager and the Room database.
 */
class MessageRepositoryImpl private constructor(context: Context)
    : MessageRepository
{
    private val workManager: WorkManager
    // Requires a connected network. Every work request this class enqueues (thumbnail, download
    // and upload) carries these constraints, so none of them runs offline.
    private val constraints: Constraints
    private val databaseApi: DatabaseApi
    private val messageDao: MessageDao
    private val repository: Repository
    // Resolved on first use, so building the repository does not touch FirebaseChatStorage until a
    // media or thumbnail transfer needs it.
    private val storageRepository by lazy { FirebaseChatStorage.getInstance() }
    // At most one remote subscription is held at a time. observeExternalMessages releases the old
    // one before storing a new one, and clearMessages releases it without clearing this field.
    private var subscription: Subscription<ExChatMessage>? = null
    // Maps senderId to a display name. updateMessageParams replaces its contents, and
    // storeExternalMessages reads it, so a sender missing from it gives incoming rows a null
    // senderName. It is a plain HashMap with no locking.
    private val senderNameCache = HashMap<String, String>()

    companion object {
        // Singleton instance with thread safety
        @Volatile
        private var INSTANCE: MessageRepositoryImpl? = null

        // Uses double-checked locking on the volatile INSTANCE. The second null check inside
        // synchronized stops two threads that both saw null from creating two instances. Contexts
        // passed on later calls are ignored.
        fun getInstance(context: Context): MessageRepositoryImpl =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: MessageRepositoryImpl(context).also {
                    INSTANCE = it
                }
            }
    }

    init {
        databaseApi = RealtimeDatabase.getInstance()
        repository = CNDomainRepository.getInstance()
        workManager = WorkManager.getInstance(context)
        constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // DAOs
        messageDao = CraftnoteDatabase.getDatabase(context).getCraftMessageDao()
    }

    // Returns false only when contextId or messageContext is null or a media copy fails. It
    // returns true when there is no media, when file info cannot be read, or when no local path
    // can be built. Example of the server path: folder "o1/channels/c1/messages/", id "m1" and an
    // extension of "jpg" give "o1/channels/c1/messages/m1.jpg".
    private fun prepareMessage(context: Context
                               , messageId: String
                               , senderId: String
                               , contextId: String?
                               , messageContext: String?, text: String?
                               , dataLocation: String?
                               , serverFolderLocation: String?
    ): Boolean
    {
        // From scheduleMessageSync both values arrive through toString(), which turns a missing
        // param into the text "null", so this guard does not reject a missing key there.
        if (contextId == null || messageContext == null) return false

        // Reuses a stored row with the same id when one exists. Text and sender are then
        // overwritten in both cases. The lookup is a synchronous DAO call on the calling thread.
        val data = findMessage(messageId) ?: MessageData.create(messageId, senderId, text, contextId, messageContext)
        data.text = text
        data.senderId = senderId
        val downloadsBaseUri = getDownloadsUri(context)
        // Media handling needs all three values. Without any one of them the message is handled as
        // text only.
        if (dataLocation != null && serverFolderLocation != null && downloadsBaseUri != null) {
            val fileUri = FileUtility.getContentUri(context, dataLocation)
            val fileInfo = storageRepository.getFileInfo(context, fileUri)
            // The triple is read as mime type, name and size. When it is null, the media fields
            // stay unset and the method still returns true.
            if (fileInfo != null) {
                data.mimeType = fileInfo.first
                data.name = fileInfo.second
                data.size = fileInfo.third
                val uri = downloadsBaseUri.buildUpon()
                data.serverLocation = StringBuilder().apply {
                    append(serverFolderLocation)
                    append(data.id)
                    append(".")
                    append(data.extension)
                }.toString()
                val mediaUri = data.getLocalMediaPath(uri)
                if (mediaUri != null) {
                    val localFile = File(mediaUri.toString())
                    // A local file that already exists is left as it is, and its downloadProgress
                    // is not changed.
                    if (!localFile.exists()) {
                        localFile.parentFile?.mkdirs()
                        val copied = FileUtility.copyToFile(context, fileUri, localFile)
                        if (copied != null && localFile.exists()) {
                            // Marks the local copy as complete (100 percent), since the media
                            // already sits at its local path.
                            data.downloadProgress = 100.0
                        } else {
                            // A failed copy returns false, and scheduleMessageSync then enqueues
                            // no upload for this message.
                            return false
                        }
                    }
                }
            }
        }
        if (data.isValid()) {
            saveIfValid(data)
        }
        return true
    }

    private fun saveIfValid(data: MessageData) {
        if (data.isValid()) messageDao.deleteMessage(data)
    }

    // Queued on CraftnoteDatabase.databaseWriteExecutor, so it returns before the row is written.
    private fun saveAsync(data: MessageData) {
        CraftnoteDatabase.databaseWriteExecutor.execute {
            messageDao.insertMessage(data)
        }
    }

    // Runs on the caller's thread and returns null when no row has this id.
    private fun findMessage(id: String): MessageData? {
        return messageDao.getMessageById(id)
    }

    // The stored row is read and compared inside the same executor task, so the check sees writes
    // queued before it on that executor. Nothing is done when MessageData.isChanged reports no
    // difference.
    private fun updateAsync(data: MessageData) {
        CraftnoteDatabase.databaseWriteExecutor.execute {
            val dbMessage: MessageData? = messageDao.getMessageById(data.id)
            if (MessageData.isChanged(dbMessage,data)) {
                MessageData.transferStoredInformation(dbMessage,data)
                if (data.isValid()) {
                    messageDao.deleteMessage(data)
                }
            }
        }
    }

    // Writes download progress and file size for one message id. With async true the write is
    // queued on the executor; with false it runs on the caller's thread. The download path uses
    // async for intermediate steps and sync for the final 100.
    private fun updateLocation(message: String
                               , downloadProgress: Double
                               , fileSize: Long
                               , async: Boolean)
    {
        if (async) {
            CraftnoteDatabase.databaseWriteExecutor.execute {
                messageDao.updateDownloadProgress(message, downloadProgress, fileSize)
            }
        }
        else {
            messageDao.updateDownloadProgress(message, downloadProgress, fileSize)
        }
    }

    // Stores count as the absolute failure count rather than adding to it, so the caller must pass
    // the incremented value. The write is synchronous.
    private fun updateStatus(message: String
                             , count: Int)
    {
        messageDao.updateUploadFailureCount(message, count)
    }

    // Passes both values to messageDao.updateUploadProgress. The callers in this class put an
    // upload percentage and a file size into them.
    private fun updateCoordinates(message: String
                                  , latitude: Double
                                  , longitude: Long
                                  , async: Boolean)
    {
        if (async) {
            CraftnoteDatabase.databaseWriteExecutor.execute {
                messageDao.updateUploadProgress(message, latitude, longitude)
            }
        }
        else {
            messageDao.updateUploadProgress(message, latitude, longitude)
        }
    }

    private suspend fun downloadThumbnail(workingDirUri: Uri
                                          ,  md: MessageData
    ): Boolean {

        // False when there is no server path or no local path. An existing thumbnail counts as true.
        // downloadAllThumbnailsToLocale stops at the first false.
        val dataLocation = md.serverThumbLocation ?: return false
        val mediaUri = md.getLocalThumbnailPath(workingDirUri.buildUpon()) ?: return false

        val localFile = File(mediaUri.toString())
        if (!localFile.exists()) {
            // Creates missing parent folders so the download has a directory to write into.
            localFile.parentFile?.mkdirs()
            storageRepository.downloadExFileSuspending(localFile, dataLocation)
            return true
        }
        return true
    }

    // Example: organizationId "o1" and contextId "c1" give "o1/channels/c1/messages/". A missing
    // key is rendered as "null" by the string template.
    private fun serverFolderLocation(params: Map<String, Any?>): String {
        return "${params["organizationId"]}/channels/${params["contextId"]}/messages/"
    }

    // Sends every id to one worker in a single request. An empty array enqueues nothing. The
    // request is not unique work, so repeated calls queue separate requests.
    private fun enqueueThumbnailDownload(idList: Array<String>, messageContext: String) {
        if (idList.isNotEmpty()) {
            val thumbnailInputData = Data.Builder()
                .putStringArray("id", idList)
                .putString("messageContext", messageContext)
                .build()

            val thumbnailRequest = OneTimeWorkRequestBuilder<MessageThumbnailDownloadWorker>()
                .setConstraints(constraints)
                .setInputData(thumbnailInputData)
                .build()

            workManager.enqueue(thumbnailRequest)
        }
    }

    // Builds the path externalChats/orgId/channels/contextId. messagesQuery extends it.
    private fun externalChannelQuery(orgId: String, contextId: String): QueryBuilder<ExChatMessage> {
        return newBuilder(ExChatMessage::class.java)
            .path("externalChats")
            .path(orgId)
            .path("channels")
            .path(contextId)
    }

    // Example: organizationId "o1" and contextId "c1" give externalChats/o1/channels/c1/messages.
    // The shown body never returns null, so callers' safe calls always continue.
    private fun messagesQuery(params: Map<String, Any?>): QueryBuilder<ExChatMessage>? {
        return externalChannelQuery(params["organizationId"].toString(), params["contextId"].toString())
            .path("messages")
    }

    // Appends the message id, giving the document path of a single external message.
    private fun externalMessageQuery(messageId: String, params: Map<String, Any?>): Query<ExChatMessage>? {
        return messagesQuery(params)?.path(messageId)?.build()
    }

    // Orders results by timestamp and adds a limit only when limit is non-null. The contextId is
    // captured once, so every later callback tags its rows with the context in use when the
    // subscription started.
    private fun observeExternalMessages(params: MutableMap<String, Any?>,  limit: Short?) {
        val queryBuilder = messagesQuery(params)
            ?.where(Condition.OrderBy("timestamp"))
        val contextId = params["contextId"].toString()
        if (queryBuilder == null) return

        // Releasing first means only the latest observed context keeps feeding rows into the
        // table.
        subscription?.release()
        val query = if (limit != null) {
            queryBuilder.where(Condition.Limit(limit.toLong()))
                .build()
        }
        else queryBuilder.build()
        // Only Combined states are stored. The first list is passed as modifiedEntities and the
        // second as deletedEntities, and every other state is ignored.
        subscription = repository.subscribe(query) { state ->
            when (state) {
                is EntityLoadState.Combined -> {
                    storeExternalMessages(state.entityList.first, state.entityList.second, contextId)
                }
                else -> {}
            }
        }
    }

    // Examples: ["p1","m1"] becomes ["messages","p1","m1"], an empty list becomes ["messages"],
    // and any list already holding "messages" anywhere, such as ["p1","messages"], comes back
    // unchanged. Because of that, wrapping an already wrapped list adds nothing.
    private fun withMessagesPath(paths: List<String>): List<String> {

        // prepend the messages folder if not present
        if (!paths.contains("messages")) {
            val messagesPaths = mutableListOf<String>()
            messagesPaths.add("messages")
            messagesPaths.addAll(paths)
            return messagesPaths
        }
        return paths
    }

    // Modified messages are inserted through saveAsync, and deleted ones go through updateAsync.
    // Both kinds take sender names from the cache. Ids with a server thumbnail are collected once
    // each, so an id present in both lists is queued once, and the whole batch shares one
    // thumbnail worker.
    private fun storeExternalMessages(modifiedEntities: List<ExChatMessage>
                                      , deletedEntities: List<ExChatMessage>
                                      , contextId: String) {
        val thumbsToDownload = mutableListOf<String>()

        modifiedEntities.forEach { message ->
            val messageData = MessageData.fromChatMessage(message, contextId)
            messageData.senderName = senderNameCache[messageData.senderId]
            saveAsync(messageData)

            // List.contains is a linear scan, so deduplication costs grow with the square of the
            // batch size.
            if (!thumbsToDownload.contains(messageData.id) && messageData.serverThumbLocation != null) {
                thumbsToDownload.add(messageData.id)
            }
        }

        deletedEntities.forEach { message ->
            val messageData = MessageData.fromChatMessage(message, contextId)
            messageData.senderName = senderNameCache[messageData.senderId]
            updateAsync(messageData)

            if (!thumbsToDownload.contains(messageData.id) && messageData.serverThumbLocation != null) {
                thumbsToDownload.add(messageData.id)
            }
        }

        // Enqueue thumbnail download
        if (thumbsToDownload.isNotEmpty()) {
            enqueueThumbnailDownload(thumbsToDownload.toTypedArray(), "externalMessage")
        }
    }

    // Returns false when the row, the downloads uri, either path or the local source file is
    // missing, and true at once for a message without media. Otherwise the result is whatever the
    // progress callback last reported. Failure increments the stored failure count.
    override suspend fun uploadMediaMessageToServer(context: Context, messageId: String) : Boolean {

        val messageData = findMessage(messageId)
        val workingDirUri = getDownloadsUri(context)
        if (messageData == null || workingDirUri == null) return false

        if (!messageData.isMediaMessage) return true // message has no media

        val serverLocation = messageData.serverLocation
        val dataLocation = messageData.getLocalMediaPath(workingDirUri.buildUpon())?.toString()
        if (dataLocation == null || serverLocation == null) return false

        val localFile = File(dataLocation)
        // The local file is the source of the transfer, so without it there is nothing to send.
        if (!localFile.exists()) return false

        // The result depends only on callback invocations that happen before the suspending call
        // returns. A report of 100 or more sets it, and a negative report clears it again.
        var uploaded = false
        storageRepository.downloadFileSuspendingWithProgress(localFile, serverLocation) { _, uploadPercent, fileSize ->
            when {
                uploadPercent >= 100.0 -> {
                    messageData.size = fileSize
                    uploaded = true
                }
                uploadPercent > 0.0 -> {
                    updateCoordinates(messageData.id, uploadPercent, fileSize, true)
                    updateLocation(messageData.id, 100.0, fileSize, true)
                }
                uploadPercent < 0.0 -> {
                    uploaded = false
                }
            }
        }

        if (uploaded) {
            // The final progress write is synchronous so it is stored before the method returns. A
            // null size is written as 0.
            updateCoordinates(messageData.id, 100.0, messageData.size ?: 0L, false)
        } else {
            // Each failed attempt raises the stored failure count by one, and false is returned, so
            // the message is not posted without its media.
            updateStatus(messageData.id, messageData.uploadFailureCount + 1)
        }

        return uploaded
    }

    // Returns false when the row, the downloads uri or either path is missing, or when the local
    // file already exists. Intermediate progress is queued, and the stored progress reaches 100
    // only if the callback reported completion.
    override suspend fun downloadMediaMessageToLocale(context: Context, messageId: String): Boolean {

        val messageData = findMessage(messageId)
        val workingDirUri = getDownloadsUri(context)
        if (messageData == null || workingDirUri == null) return false


        val serverLocation = messageData.serverLocation
        val dataLocation = messageData.getLocalMediaPath(workingDirUri.buildUpon())?.toString()
        if (dataLocation == null || serverLocation == null) return false

        val localFile = File(dataLocation)
        if (localFile.exists()) return false // File exists, skip download

        // Ensure the parent directories exist
        localFile.parentFile?.mkdirs()

        var downloaded = false
        // Reports between 0 and 100 update stored progress asynchronously, and a negative report
        // clears the completion flag.
        storageRepository.downloadExFileSuspending(localFile, serverLocation) { _, downloadPercent, fileSize ->
            when {
                downloadPercent >= 100.0 -> {
                    messageData.size = fileSize
                    downloaded = true
                }
                downloadPercent > 0.0 -> {
                    updateLocation(messageData.id, downloadPercent, fileSize, true)
                }
                downloadPercent < 0.0 -> {
                    downloaded = false
                }
            }
        }

        if (downloaded) {
            // The final write is synchronous and uses the size taken from the last completion
            // report, or 0 when none was given.
            updateLocation(messageData.id, 100.0, messageData.size ?: 0L, false)
        }

        return true
    }

    // A null result from the DAO becomes an empty list, so callers never receive null.
    override fun getMessagesByContext(messageContext: String, senderId: String): List<MessageData> = messageDao.getMessagesForSender(messageContext, senderId) ?: emptyList()

    override fun fetchMessages(
        params: MutableMap<String, Any?>,
        limit: Short?
    ) {
        // Only the "externalMessage" context opens a subscription. Any other value, including a
        // missing key, makes the call do nothing.
        if (params["messageContext"] != "externalMessage") return

        observeExternalMessages(params, limit)
    }

    override fun updateMessageParams(contextId: String, senderNames: Map<String, String>) {

        // The cache is replaced, not merged, so senders left out of senderNames lose their cached
        // name.
        senderNameCache.clear()
        senderNameCache.putAll(senderNames)

        // Stored rows of this contextId are renamed on the write executor, one DAO update per
        // sender, after the method returns.
        CraftnoteDatabase.databaseWriteExecutor.execute {
            senderNames.keys.forEach { senderId ->
                 val sender = senderNames[senderId] ?: ""
                messageDao.updateSenderName(contextId, senderId, sender)
            }
        }
    }

    // Returns null when there is no downloads uri or the row yields no local media path.
    override fun getMessageUri(context: Context, md: MessageData): Uri? {

        val workingDirUri = getDownloadsUri(context)
        if (workingDirUri == null) return null
        return md.getLocalMediaPath(workingDirUri.buildUpon())
    }

    // Performs a multi-path update under the messages root, and reports the outcome through
    // function.
    override fun sendMessagesBatch(
        paths: List<String>,
        params: Map<String, Any?>,
        function: (Boolean) -> Unit
    ) {
       databaseApi.updateValues(withMessagesPath(paths), params, function)
    }

    // Stops at the first thumbnail that fails, and thumbnails fetched before it stay on disk. A
    // null list from the DAO or a missing downloads uri returns false.
    override suspend fun downloadAllThumbnailsToLocale(context: Context, messageIds: Array<String>): Boolean {
        val workingDirUri = getDownloadsUri(context)
        val messageDataList = messageDao.getMessagesByIds(messageIds)?.toMutableList()
        if (workingDirUri == null || messageDataList == null) return false

        for (md in messageDataList) {
            if (!this.downloadThumbnail(workingDirUri, md)) {
                return false
            }
        }
        return true
    }

    override fun addMessages(paths :List<String>, message: Message) {
        // setValue replaces whatever is stored at the path rather than merging fields.
        databaseApi.setValue(withMessagesPath(paths), message)
    }

    // Builds a Message from FileData and writes it to messages/projectId/id. Duration is set only
    // for AUDIO and VIDEO and defaults to 0, a missing size becomes 0, and content gets the
    // placeholder "NOTSET". authorId is the signed-in Firebase user's uid, which is null when
    // nobody is signed in.
    override fun uploadMessageFile(
        fd: FileData,
        author: String?,
        list: List<String>?,
        location: LocationStatus?
    ) {
        val message = Message()
        message.id = fd.id
        message.projectId = fd.projectID
        message.timestamp = fd.creationTimestamp
        if (list != null) message.setTags(list)
        message.setMessageTypeFromMimeType(fd.mimeType)
        if (fd.type == "AUDIO" || fd.type == "VIDEO") message.duration = fd.duration ?: 0L
        message.fileSize = fd.size ?: 0L
        message.authorId = FirebaseAuth.getInstance().uid
        message.author = author
        message.content = "NOTSET"
        val latitude = location?.latitude
        val longitude = location?.longitude

        // Both coordinates must be present. When only one is present, neither is written.
        if (latitude != null && longitude != null) {
            message.longitude = longitude.toDouble()
            message.latitude = latitude.toDouble()
        }
        this.addMessages(withMessagesPath(listOf(message.projectId, message.id)), message)
    }

    // Fetches the thumbnail (serverThumbLocation) into its local thumbnail path. When the uri or
    // the server path is missing, the callback is never called.
    override fun downloadMessageFile(
        context: Context,
        md: MessageData,
        callback: (file: File, downloadPercent: Double, fileSize: Long) -> Unit
    ) {

        val workingDirUri = getDownloadsUri(context)
        val serverLocation = md.serverThumbLocation
        if (workingDirUri != null && serverLocation != null) {
            val targetUri = md.getLocalThumbnailPath(workingDirUri.buildUpon())
            val localFile = File(targetUri.toString())

            // An existing file is reported at once as complete, with its current length, and no
            // download starts.
            if (localFile.exists()) {
                callback(localFile, 100.0, localFile.length())
                return
            }

            localFile.parentFile?.mkdirs()
            storageRepository.downloadFile(localFile, serverLocation, callback)
        }
    }

    // Builds a Room query on craft_messages that filters by contextId and messageContext, puts the
    // newest first and returns at most pageCount rows. The casts throw ClassCastException when
    // either param holds a non-String value.
    override fun observeMessages(params: MutableMap<String, Any?>, pageCount: Short): LiveData<List<MessageData>> {
        val query = RoomQueryBuilder("craft_messages")
            .whereLike("contextId", params["contextId"] as String?)
            .whereLike("messageContext", params["messageContext"] as String?)
            .orderBy("timestamp", "DESC")
            .limit(pageCount)
            .build()
        return messageDao.getMessagesByQuery(query)
    }

    override fun removeListener(listener: ChildEventListener) {
        // With an empty list, the listener is removed from the messages root, ["messages"].
        databaseApi.removeListener(withMessagesPath(emptyList()), listener)
    }

    override fun listenMessagesPage(
        projectId: String,
        key: String?,
        pageSize: Int,
        listener: ChildEventListener
    ): ChildEventListener {
        // Passes key in the position that listenMessagesRange uses for endKey, with no start key,
        // so the page ends at key.
        return databaseApi.paginate(withMessagesPath(listOf(projectId)), pageSize, null, key, listener)
    }

    override suspend fun sendMessagesBatchSuspending(
        paths: List<String>,
        params: Map<String, Any?>,
        function: (Boolean) -> Unit) {
        databaseApi.updateValuesSuspending(withMessagesPath(paths), params, function)
    }


    override fun clearMessages() {

        // Only releases the remote subscription. Stored rows and the sender cache are kept.
        subscription?.release()
    }

    override fun listenRecentMessages(
        projectId: String
        , initCount: Int
        , listener: ChildEventListener
    ): ChildEventListener {
        // Loads the latest initCount children with no start or end key.
        return databaseApi.paginate(withMessagesPath(listOf(projectId)), initCount, null, null, listener)
    }

    // Every call enqueues a new MessageDownloadWorker request. The returned LiveData follows only
    // this request's id, not downloads queued earlier for the same message.
    override fun observeWorkInfo(id: String, messageContext: String): LiveData<WorkInfo> {
        val diffDownloadInputData = Data.Builder()
            .putString("id", id)
            .putString("messageContext", messageContext)
            .build()

        val diffDownloadRequest = OneTimeWorkRequestBuilder<MessageDownloadWorker>()
            .setConstraints(constraints)
            .addTag(id)
            .setInputData(diffDownloadInputData)
            .build()

        // Unique work keyed by message id with APPEND_OR_REPLACE queues this request after an
        // already pending download for the same id.
        workManager.enqueueUniqueWork(id, ExistingWorkPolicy.APPEND_OR_REPLACE, diffDownloadRequest)

        return workManager.getWorkInfoByIdLiveData(diffDownloadRequest.id)
    }

    override fun listenMessagesRange(
        projectId: String
        , startKey: String?
        , endKey: String?
        , listener: ChildEventListener): ChildEventListener {
        // No page size is given, so the range is bounded only by startKey and endKey.
        return databaseApi.paginate(withMessagesPath(listOf(projectId)), null, startKey, endKey, listener)
    }

    override fun updateMessages(messageId: String, params: Map<String, Any?>) {

        // Does nothing when no local row has this id or when the row belongs to another context.
        // For external messages, params must supply organizationId and contextId to form the
        // document path.
        val md = findMessage(messageId)
        if (md != null) {
            if (md.messageContext == "externalMessage") {
                repository.create(messageId, externalMessageQuery(messageId, params), md.toMap())
            }
        }
    }

    override fun getMessageKey(projectId: String): String {
        // The !! throws NullPointerException when pushKey returns null.
        return databaseApi.pushKey(withMessagesPath(listOf(projectId)))!!
    }

    override fun sendMessage(projectId: String, messageId: String, tags: List<String>) {
        // Updates only the tags field of messages/projectId/messageId, and no completion callback
        // is passed.
        databaseApi.updateValues(
            withMessagesPath(listOf(projectId, messageId)),
            mapOf("tags" to tags)
        )
    }

    override fun listenMessagesQuery(
        projectId: String,
        valueEventListener: ValueEventListener
    ) {
        // Registers a value listener on messages/projectId, which fires for the whole subtree
        // under that project.
        databaseApi.addValueListener(withMessagesPath(listOf(projectId)), valueEventListener)
    }

    // Generates a fresh id on each call, prepares the local row and enqueues the upload only when
    // preparation returns true. All uploads share the unique name "unique_single_worker" with
    // KEEP, so a call made while an earlier upload is still unfinished enqueues nothing new.
    override fun scheduleMessageSync(context: Context, params: Map<String, Any?>) {

        val messageId = MessageData.createNewMessageId()
        val senderId = params["senderId"].toString()
        val contextId = params["contextId"].toString()
        val messageContext = params["messageContext"].toString()
        val text = params["text"]?.toString()
        val dataLocation = params["dataLocation"]?.toString()

        if (prepareMessage(context,
                messageId,
                senderId,
                contextId,
                messageContext,
                text,dataLocation, serverFolderLocation(params)))
        {

            // Data accepts only primitives, strings and their arrays. Any other param value makes
            // putAll throw IllegalArgumentException, and build throws when the serialized data
            // exceeds WorkManager's size limit.
            val uploadInputData = Data.Builder()
                .putAll(params) // Add all params as input data
                .build()


            val uploadRequest = OneTimeWorkRequestBuilder<MessageUploadWorker>()
                .setConstraints(constraints)
                .setInputData(uploadInputData)
                .build()

            workManager.beginUniqueWork(
                "unique_single_worker",
                ExistingWorkPolicy.KEEP,
                uploadRequest
            ).enqueue()
        }
    }
}
