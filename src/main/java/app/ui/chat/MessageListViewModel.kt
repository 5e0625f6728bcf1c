/*
 * Exposes one message context's list and one upload's work status as MediatorLiveData, each fed by
 * at most one repository LiveData at a time. Every loadMessages merges its updates into the shared
 * params, swaps the list source and then triggers a fetch. reset drops the source, the shown list
 * and the repository's messages.
 */
package app.ui.chat

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import io.ixvovel.mycrafty.data.database.db.table.MessageData
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import data.repository.MessageRepository

class MessageListViewModel(
    val messageContext: String,
    private val mdRepository: MessageRepository,
    val pageSize: Short,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Merged updates are never removed, so later loads and uploads reuse earlier keys.
     */
    private val params: MutableMap<String, Any?> = HashMap<String, Any?>().also {
        it["messageContext"] = messageContext
    }

    val messageDataList = MediatorLiveData<List<MessageData>?>()
    val loadWorkData = MediatorLiveData<WorkInfo?>()

    private var messageDataSource: LiveData<List<MessageData>>? = null
    private var loadWorkSource: LiveData<WorkInfo>? = null

    fun reset() {
        messageDataSource?.also {
            messageDataList.removeSource(it)
        }

        messageDataSource = null
        // Detaching before clearing keeps the old source from pushing a list after observers have
        // seen null.
        messageDataList.value = null
        mdRepository.clearMessages()
    }

    fun downloadAttachment(context: Context, md: MessageData, callback: (File, Double, Long) -> Unit) {
        mdRepository.downloadMessageFile(context, md, callback)
    }

    fun getAttachmentUri(context: Context, message: MessageData): Uri? {
        return mdRepository.getMessageUri(context, message)
    }

    fun clearLoadWork() {
        loadWorkSource?.also {
            loadWorkData.value = null
            loadWorkData.removeSource(it)
        }
    }

    fun observeUpload(id: String) {
        loadWorkSource?.let {
            loadWorkData.removeSource(it)
        }

        loadWorkSource = mdRepository.observeWorkInfo(id, messageContext)

        loadWorkSource?.let {
            loadWorkData.addSource(it) { liveData -> loadWorkData.setValue(liveData) }
        }
    }

    fun loadMessages(paramUpdates: Map<String, Any>, dox: Int) {

        params.putAll(paramUpdates)

        messageDataSource?.also {
            messageDataList.removeSource(it)
        }

        // The limit is the offset plus two pages; for example, dox 40 and pageSize 20 give 80,
        // narrowed to Short.
        messageDataSource = mdRepository.observeMessages(params, (dox + pageSize * 2).toShort())

        messageDataSource?.also {
            messageDataList.addSource(it) { liveData -> messageDataList.setValue(liveData) }

            mdRepository.fetchMessages(params, (dox + pageSize * 2).toShort())
        }
    }

    fun updateSenderNames(senderNames: Map<String, String>) {
        (params["contextId"] as String?)?.let {
            mdRepository.updateMessageParams(it, senderNames)
        }
    }

    fun uploadMessage(context: Context, params: MutableMap<String, Any?>) {
        viewModelScope.launch(ioDispatcher) {
            // The view model's params are copied last, so they overwrite same-named keys in the
            // caller's map, which is changed in place.
            params.putAll(this@MessageListViewModel.params)
            mdRepository.scheduleMessageSync(context, params)
        }
    }
}
