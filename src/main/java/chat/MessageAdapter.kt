package chat

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.holder.DateHeaderViewHolder
import app.ui.binding.ItemMessageMediaBinding
import app.ui.binding.ItemMessageMediaSelfBinding
import app.ui.binding.ItemMessageTextSelfBinding
import app.ui.binding.MessageTextBinding
import app.ui.binding.MessageThumbBinding
import app.ui.binding.MessageThumbSelfBinding
import app.ui.chat.MessageListViewModel
import app.ui.messages.ChatMessageViewHolder
import app.ui.messages.FileMessageViewHolder
import app.ui.messages.ImageMessageViewHolder
import app.ui.messages.MessageViewHolder
import app.ui.messages.PlainMessageViewHolder
import app.ui.messages.ReplyMessageViewHolder
import app.ui.messages.TextMessageViewHolder
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.data.database.db.table.MessageData
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.min
import stickyheader.StickyHeaderAdapter

/**
 * Lists chat messages with one sticky date header per run of messages whose timestamps fall in the
 * same 24-hour block since the epoch.
 */
class MessageAdapter(
    private val messageListViewModel: MessageListViewModel,
    private val userId: String?,
    private val listener: MessageListener,
) : RecyclerView.Adapter<MessageViewHolder<*>>(), StickyHeaderAdapter<DateHeaderViewHolder> {

    private val messages: MutableList<MessageData> = mutableListOf()
    private var lastOpenedTime = System.currentTimeMillis() // messages sent after the chat is opened are considered unread

    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int =
        messages[position].getMessageType(userId)

    // messages of the same day, in the offset the header shows, share one header id
    override fun getHeaderId(position: Int): Long =
        LocalDateTime.ofEpochSecond(messages[min(position, itemCount - 1)].timestamp / 1000, 0, systemZoneOffset)
            .toLocalDate().toEpochDay()

    override fun onCreateHeaderViewHolder(parent: ViewGroup) =
        DateHeaderViewHolder(parent)

    /**
     * Binds a date header view to continuous messages sent on the same date
     */
    override fun onBindHeaderViewHolder(
        chatDateHeaderViewHolder: DateHeaderViewHolder,
        position: Int,
    ) {
        // Timestamps are in milliseconds and are cut to whole seconds here, so 90_061_500 ms
        // becomes 90_061 s, shifted by the offset fixed in the companion.
        val time =
            LocalDateTime.ofEpochSecond(messages[position].timestamp / 1000, 0, systemZoneOffset)
        val date = time.toLocalDate()
        val today = LocalDate.now()
        return when {
            today.isEqual(date) -> chatDateHeaderViewHolder.setDate(
                chatDateHeaderViewHolder.itemView.resources.getString(
                    R.string.chat_today
                )
            )
            // A date one day before today is shown as yesterday; anything older gets the numeric
            // day.month.year format.
            today.isEqual(date.plusDays(1)) -> chatDateHeaderViewHolder.setDate(
                chatDateHeaderViewHolder.itemView.resources.getString(
                    R.string.chat_yesterday
                )
            )
            else -> chatDateHeaderViewHolder.setDate(time.format(dateFormatter))
        }
    }

    /**
     * Binds a message to either an outgoing or an incoming message view
     */
    override fun onBindViewHolder(holder: MessageViewHolder<*>, position: Int) {
        // Asks for the next page whenever a non-zero multiple of pageSize is bound; with pageSize
        // 20 that is positions 20, 40, 60 and so on.
        if (position > 0 && position % messageListViewModel.pageSize == 0) {
            listener.onLoadMore(position)
        }
        // Binding the first row moves the unread cutoff to now, so incoming messages stamped
        // before this moment stop counting as unread.
        if (position == 0) {
            lastOpenedTime = System.currentTimeMillis()
        }
        // User info is shown only when the following item has the same sender; the last item never
        // shows it, and two null senders count as equal.
        holder.bind(
            messages[position],
            position < itemCount - 1 && TextUtils.equals(
                messages[position + 1].senderId,
                messages[position].senderId
            ),
            position
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): MessageViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // view types as returned by MessageData.getMessageType
        return when (viewType) {
            0 -> {
                PlainMessageViewHolder(
                    MessageTextBinding.inflate(inflater, parent, false),
                    listener,
                )
            }
            2 -> {
                ReplyMessageViewHolder(
                    MessageThumbBinding.inflate(inflater, parent, false),
                    messageListViewModel,
                    listener
                )
            }
            3 -> {
                ChatMessageViewHolder(
                    MessageThumbSelfBinding.inflate(inflater, parent, false),
                    messageListViewModel,
                    listener
                )
            }
            // Types 4 and 6 share one media layout.
            4, 6 -> {
                ImageMessageViewHolder(
                    ItemMessageMediaBinding.inflate(inflater, parent, false),
                    listener,
                )
            }
            // Types 5 and 7 share one self media layout.
            5, 7 -> {
                TextMessageViewHolder(
                    ItemMessageMediaSelfBinding.inflate(inflater, parent, false),
                    listener,
                )
            }
            1 -> {
                FileMessageViewHolder(
                    ItemMessageTextSelfBinding.inflate(inflater, parent, false),
                    listener,
                )
            }
            else -> {
                FileMessageViewHolder(
                    ItemMessageTextSelfBinding.inflate(inflater, parent, false),
                    listener,
                )
            }
        }
    }

    /**
     * Callbacks to the screen; onLoadMore receives the position that reached a page boundary.
     */
    interface MessageListener {
        fun onMessageBound(messageData: MessageData, position: Int)
        fun onLoadMore(position: Int)
    }


    /**
     * Updates the message list and refreshes all views accordingly for optimum performance
     */
    fun updateMessages(messageList: List<MessageData>) {
        // This is the same list as messages, not a copy, so the diff must be calculated before the
        // list is cleared below.
        val oldList = messages
        // Move detection is off, so reordered items come out as removals and insertions.
        val diffResult = DiffUtil.calculateDiff(MessageDiffCallback(oldList, messageList), false)
        messages.clear()
        messages.addAll(messageList)
        // Dispatched after the contents are replaced, so the adapter already reports the new size
        // when the notifications run.
        diffResult.dispatchUpdatesTo(this)
    }

    companion object {
        private val dateFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        /**
         * The offset is read once, when the companion is initialised, and is reused for every
         * header.
         */
        private val systemZoneOffset: ZoneOffset =
            ZoneId.systemDefault().rules.getOffset(Instant.now())
    }

    /**
     * Unread means sent by someone other than userId after the current cutoff; a null userId
     * matches only messages with a null sender.
     */
    fun isUnreadIncoming(position: Int) =
        !TextUtils.equals(messages[position].senderId, userId)
                && messages[position].timestamp > lastOpenedTime
}
