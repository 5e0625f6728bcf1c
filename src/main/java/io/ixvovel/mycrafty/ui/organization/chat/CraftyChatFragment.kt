/*
 * Shows a channel's messages, keeps them current, and lets the user open or share media
 * attachments. onResume registers LiveData observers and starts a one-minute timer that reloads
 * channel users; onPause removes those observers and cancels the timer. The adapter is built once
 * the user list is non-empty. A data observer on it scrolls to the newest item and plays a short
 * sound when an unread incoming message is inserted. Tapping a media message stores the selection.
 * It then either opens the local file or calls observeUpload, and handleWorkInfo later finishes
 * the same open-or-share step when a succeeded work's output id matches the selection.
 */
package io.ixvovel.mycrafty.ui.organization.chat

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import app.ui.chat.ChatAttachmentFragment
import app.ui.chat.MessageListViewModel
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import de.mycrafty.mycrafty.R
import stickyheader.StickyHeaderDecoration
import app.files.IntentUtility
import io.ixvovel.mycrafty.data.database.db.table.MessageData
import io.ixvovel.mycrafty.ui.base.BaseFragment
import io.ixvovel.mycrafty.ui.organization.OrganizationViewModel
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.Job
import chat.MessageAdapter
import tracing.PerformanceTraceManager
import app.ui.binding.FragmentChatBinding

class CraftyChatFragment(
    private val organizationViewModel: OrganizationViewModel,
    private val messageListViewModel: MessageListViewModel
) : BaseFragment() {

    private val messageActionListener: MessageAdapter.MessageListener =
        object : MessageAdapter.MessageListener {

            // The message and action are recorded first, because handleWorkInfo may complete this
            // request later from a work result. For non-media messages, this selection is the only
            // effect.
            override fun onMessageBound(message: MessageData, action: Int) {
                val context = context ?: return
                selectedMessage = message
                selectedAction = action
                if (message.isMediaMessage) {
                    val file = messageListViewModel.getAttachmentUri(context, message)
                    file?.let {
                        // The attachment uri is checked as a file path. If nothing exists there
                        // and the message has a server location, only observeUpload runs. If the
                        // file exists, it is opened or shared right away.
                        if (!File(file.toString()).exists()) {
                            if (message.serverLocation != null) {
                                messageListViewModel.observeUpload(message.id)
                            }
                        } else {
                            shareOrOpenSelectedFile()
                        }
                    }

                }


            }


            // Paging goes straight through: the adapter's position becomes the position argument
            // of loadMessages.
            override fun onLoadMore(position: Int) {
                requestMessages(position)
            }


        }


    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                binding?.let { binding ->
                    binding.rvChatMessages.getChildAt(0)?.tag?.let { childAtTag ->
                        if (recyclerView.canScrollVertically(1) && childAtTag is Int && childAtTag > 5) {
                            binding.cardChatScroll.visibility = View.VISIBLE
                        } else {
                            binding.tvChatNew.visibility = View.GONE
                            binding.cardChatScroll.visibility = View.GONE
                        }
                    }
                }
            }


        }
    /**
     * Set in onCreateView and nulled in onDestroyView. Listeners use safe calls or assert non-null
     * depending on when they can fire.
     */
    var binding: FragmentChatBinding? = null
    private var messageAdapter: MessageAdapter? = null
    /**
     * Stops the adapter data observer from being registered twice when the same adapter instance
     * is reused.
     */
    private var dataObserverRegistered = false
    /**
     * Created and prepared in onCreate, played on unread inserts, and released in onDestroy.
     */
    private lateinit var player: SimpleExoPlayer

    /**
     * Shared by the message listener, handleWorkInfo and shareOrOpenSelectedFile. The selection is
     * cleared on each resume.
     */
    var selectedMessage: MessageData? = null
    var selectedAction = 0
    private var loadJob: Job? = null

    /**
     * A total of Long.MAX_VALUE with a 60 000 ms interval gives a tick every minute with no
     * practical end, and onFinish restarts it anyway. It is started in onResume and cancelled in
     * onPause.
     */
    private val refreshTimer =
        object : CountDownTimer(java.lang.Long.MAX_VALUE, 60 * 1000) {
            override fun onFinish() {
                start()
            }

            override fun onTick(millisUntilFinished: Long) {
                // The channel id may be null here; it is passed on unchanged.
                val channelId = organizationViewModel.currentChannelId.value
                organizationViewModel.loadChannelUserData(channelId) {
                    updateChannelUsers()
                }
            }
        }

    /**
     * A finished state (succeeded, failed or cancelled) clears the load work. The file is opened
     * only when the work succeeded and its output "id" equals the selected message id.
     * TextUtils.equals treats two nulls as equal and one null as different.
     */
    private fun handleWorkInfo(workInfo: WorkInfo?) {
        workInfo?.let { info ->
            if (info.state.isFinished) {
                messageListViewModel.clearLoadWork()
            }

            if (selectedMessage != null && info.state == WorkInfo.State.SUCCEEDED && TextUtils.equals(
                    selectedMessage!!.id,
                    info.outputData.getString("id")
                )
            ) {
                shareOrOpenSelectedFile()
            }
        }
    }


    /**
     * Starts two traces for the context. The messages trace records pageSize both as an attribute
     * and as a metric. The chat trace is stopped in submitMessages once a list is delivered.
     */
    private fun logCollectionLoaded(messageContext: String) {
        PerformanceTraceManager.getInstance().startTrace("collection_messages_loaded")
        PerformanceTraceManager.getInstance()
            .putTraceAttribute("collection_messages_loaded", "contextId", messageContext)
        PerformanceTraceManager.getInstance().putTraceAttribute(
            "collection_messages_loaded",
            "messageCount",
            messageListViewModel.pageSize.toString()
        )
        PerformanceTraceManager.getInstance().putTraceMetric(
            "collection_messages_loaded",
            "messageCount",
            messageListViewModel.pageSize.toLong()
        )
        PerformanceTraceManager.getInstance().putTraceAttribute(
            "collection_messages_loaded",
            "contextType",
            messageListViewModel.messageContext
        )
        PerformanceTraceManager.getInstance().startTrace("collection_chat_loaded")
        PerformanceTraceManager.getInstance()
            .putTraceAttribute("collection_chat_loaded", "contextId", messageContext)
        PerformanceTraceManager.getInstance().putTraceAttribute(
            "collection_chat_loaded",
            "contextType",
            messageListViewModel.messageContext
        )
    }


    /**
     * Does nothing when no channel is selected. Otherwise it sends the channel and organization
     * ids with the position, for example position 0 from onCreateView for the first page.
     */
    fun requestMessages(position: Int) {
        val channelId = organizationViewModel.currentChannelId.value
        channelId?.let {

            logCollectionLoaded(it)
            val params: MutableMap<String, Any> = HashMap()
            params["contextId"] = channelId
            params["organizationId"] = organizationViewModel.organizationId
            messageListViewModel.loadMessages(params, position)
        }

    }

    /**
     * Skips the update while the message list LiveData has no value. The chat trace stops only
     * when a list was actually handed to the adapter.
     */
    private fun submitMessages() {
        messageListViewModel.messageDataList.value?.let { messages ->
            messageAdapter?.updateMessages(messages)
            PerformanceTraceManager.getInstance().stopTrace("collection_chat_loaded")

        }


    }

    private fun setupChannelHeader() {

        organizationViewModel.currentChannelName?.let { linkName ->
            showMessageText(R.drawable.ic_nav_colored, linkName)
        }

        // Because the layout is reversed, position 0 is the newest message at the bottom. Tapping
        // the card therefore jumps there and hides the new-message label.
        binding!!.cardChatScroll.setOnClickListener {
            binding!!.tvChatNew.visibility = View.GONE
            binding!!.rvChatMessages.scrollToPosition(0)
        }
    }

    private fun setupMessageList() {
        // Waits until the user list has entries. The id of the first entry is given to the
        // adapter, and an existing adapter is reused instead of being rebuilt.
        if (organizationViewModel.userListSubscription.entityList.isNotEmpty()) {
            val firstLangUser = organizationViewModel.userListSubscription.entityList[0]
            val adapter: MessageAdapter = messageAdapter ?: MessageAdapter(
                messageListViewModel,
                firstLangUser?.id,
                messageActionListener
            )
            messageAdapter = adapter

            binding!!.rvChatMessages.apply {
                // The one-time RecyclerView setup runs only while no adapter is attached. Later
                // user-list updates therefore don't stack decorations, scroll listeners or layout
                // managers.
                if (this.adapter == null) {
                    this.itemAnimator = jp.wasabeef.recyclerview.animators.SlideInUpAnimator()
                    setHasFixedSize(true)
                    // The view cache holds half a page. For example, a pageSize of 20 keeps 10
                    // detached views.
                    setItemViewCacheSize(messageListViewModel.pageSize / 2)
                    // A pool size of zero for view types 0 and 1 means those holders are never
                    // reused from the recycled pool.
                    recycledViewPool.setMaxRecycledViews(0, 0)
                    recycledViewPool.setMaxRecycledViews(1, 0)
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
                    messageAdapter?.let { adapter ->
                        addItemDecoration(StickyHeaderDecoration(adapter))

                        if (!dataObserverRegistered) adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                            override fun onItemRangeInserted(
                                positionStart: Int,
                                itemCount: Int
                            ) {
                                super.onItemRangeInserted(positionStart, itemCount)
                                // Inserted items auto-scroll only when the first child's Int tag
                                // is below 5. An unread incoming item at position 0 also shows the
                                // label and plays the sound.
                                binding!!.rvChatMessages.getChildAt(0)?.let { childAt ->
                                    childAt.tag?.let { childAtTag ->
                                        if (childAtTag is Int && childAtTag < 5) {
                                            binding!!.rvChatMessages.smoothScrollToPosition(0)
                                        }

                                        if (adapter.isUnreadIncoming(0)) {
                                            binding!!.tvChatNew.visibility = View.VISIBLE
                                            player.play()

                                        }
                                    }
                                }
                            }

                        })
                        dataObserverRegistered = true


                        this.adapter = adapter
                    }
                    addOnScrollListener(scrollListener)
                    // Pushes any list already loaded, since the observer may have fired before the
                    // adapter existed.
                    submitMessages()

                }
            }
        }
    }

    /**
     * Runs on every user-state change, marking the current channel, which may be null, as read.
     */
    private fun refreshChannel() {
        organizationViewModel.markChannelRead(organizationViewModel.currentChannelId.value)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The raw data source is opened to resolve the sound resource into a uri for the
        // MediaItem, then closed. Preparing the player here lets later play() calls start without
        // setup.
        val source = RawResourceDataSource(requireContext())
        source.open(DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.plop)))
        val mediaItem = MediaItem.Builder().setUri(source.uri).build()
        source.close()

        player = SimpleExoPlayer.Builder(requireContext()).build()
        player.setMediaItem(mediaItem)
        player.setVolume(0.5f)
        player.prepare()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_chat_ex, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Loading starts before the binding exists. The results reach the adapter through the
        // messageDataList observer added in onResume.
        setHasOptionsMenu(true)
        requestMessages(0)
        binding = FragmentChatBinding.inflate(inflater)
        val bottomFragment = ChatAttachmentFragment.newInstance()
        // The attachment panel is hosted in flChatBox. onDestroyView removes it by scanning the
        // activity's fragment manager.
        replaceFragment(bottomFragment, binding!!.flChatBox.id)
        return binding!!.root
    }


    override fun onDestroyView() {


        val fragmentManager = activity?.supportFragmentManager
        val fragments = fragmentManager?.fragments
        if (null != fragments) {
            for (fragment in fragments) {
                if (fragment is ChatAttachmentFragment) {
                    removeFragment(fragment)

                }
            }
        }

        // The pending load is cancelled and the view model reset before the binding is dropped and
        // super runs.
        loadJob?.cancel()
        messageListViewModel.reset()

        binding = null

        super.onDestroyView()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    override fun onPause() {

        // onResume adds fresh observer lambdas each time. Without this removal, every resume would
        // stack another observer on the same owner.
        messageListViewModel.loadWorkData.removeObservers(viewLifecycleOwner)
        messageListViewModel.messageDataList.removeObservers(viewLifecycleOwner)
        organizationViewModel.userListSubscription.entityListLiveData.removeObservers(viewLifecycleOwner)
        organizationViewModel.userStateSubscription.entityLiveData.removeObservers(viewLifecycleOwner)

        loadJob?.cancel()

        // Stops the minute ticks while the fragment isn't visible.
        refreshTimer.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        setupChannelHeader()
        refreshTimer.start()

        // Clearing the selection stops a work result that arrives after resuming from opening an
        // earlier choice.
        selectedMessage = null
        messageListViewModel.messageDataList.observe(viewLifecycleOwner) {
            submitMessages()
        }


        messageListViewModel.loadWorkData.observe(viewLifecycleOwner) { workInfo: WorkInfo? ->
            handleWorkInfo(workInfo)
        }

        organizationViewModel.userListSubscription.entityListLiveData.observe(
            viewLifecycleOwner
        ) {
            setupMessageList()

        }

        organizationViewModel.userStateSubscription.entityLiveData.observe(
            viewLifecycleOwner
        ) { _ -> refreshChannel() }

    }


    /**
     * Needs an attached activity and a selection. The attachment is resolved again, and nothing
     * happens if the name, mime type or uri is missing, or if the action is neither handled value.
     */
    fun shareOrOpenSelectedFile() {
        val activity = activity ?: return
        val messageData = this.selectedMessage ?: return

        messageData.let { message ->
            val name = message.name
            val mimeType = message.mimeType
            val file = messageListViewModel.getAttachmentUri(activity, message)
            if (name != null && mimeType != null && file != null) {
                // Action 13 opens the attachment, action 14 shares it
                when (selectedAction) {
                    13 -> {
                        IntentUtility.openFileWithAction(
                            activity,
                            file,
                            name,
                            mimeType,
                            Intent.ACTION_VIEW
                        )
                    }
                    14 -> {
                        IntentUtility.openFileWithAction(
                            activity,
                            file,
                            name,
                            mimeType,
                            Intent.ACTION_SEND
                        )
                    }

                }
            }
        }
    }

    /**
     * Called on each timer tick after channel users reload, so sender names follow the latest user
     * map.
     */
    fun updateChannelUsers() {
        messageListViewModel.updateSenderNames(organizationViewModel.channelUserMap)
    }
}
