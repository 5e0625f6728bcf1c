/*
 * Feeds a chat RecyclerView from a SortedList of messages, with one sticky date header per
 * calendar day. Messages enter through addMessage, setMessages and updateMessage and leave through
 * removeMessage, and the SortedList callback turns each change into adapter notifications. While
 * status suppression is on, all three entry paths keep status messages out. Binding writes author
 * names, the parent's author and the own flag onto each message, attaches matching file data to
 * audio and file rows, and asks the load-more listener for more messages near the end of the list.
 */
package app.chat2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.common.base.Objects;
import com.google.firebase.auth.FirebaseAuth;

import app.chat.holder.AudioMessageViewHolder;
import app.chat.holder.DateHeaderViewHolder;
import app.chat.holder.FileMessageViewHolder;
import app.chat.holder.StatusMessageViewHolder;
import app.chat.holder.TextMessageViewHolder;

import app.ui.binding.ChatAudioMessageItemBinding;
import app.ui.binding.ChatMessageItemBinding;
import app.ui.binding.ChatStatusMessageBinding;
import app.ui.binding.ChatThumbnailMessageItemBinding;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.data.model.Message;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import stickyheader.StickyHeaderAdapter;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderAdapter<DateHeaderViewHolder> {
    private final SimpleExoPlayer exoPlayer;

    private List<FileData> fileData = Collections.emptyList();

    final SimpleDateFormat dateFormat =
            new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    /**
     * Fixed at construction; when true, addMessage and setMessages skip status messages and
     * updateMessage removes them.
     */
    private final boolean hideStatusMessages;

    private final ChatMessageListener actions;

    private final LoadMoreListener loadMoreListener;

    /**
     * Author id to display name, read on every bind; setAuthorNames swaps it without notifying, so
     * names change only as rows are bound again.
     */
    private Map<String, String> authorNames = Collections.emptyMap();

    /**
     * Uid of the signed-in Firebase user, read once in the constructor; binding marks a message as
     * own when its author id equals it.
     */
    private final String ownUid;

    private long lowestLastOpen;

    /**
     * Backing store for every row position; its callback keeps entries sorted and sends each
     * insert, removal, move and change to this adapter.
     */
    private final SortedList<Message> messages;

    private static boolean isDisplayable(Message message) {
        return !message.isStatus();
    }

    public ChatAdapter(
            ChatMessageListener recyclerViewListener,
            LoadMoreListener loadMoreListener,
            SimpleExoPlayer exoPlayer,
            boolean suppressStatusMessages) {
        this.actions = recyclerViewListener;
        this.exoPlayer = exoPlayer;
        this.loadMoreListener = loadMoreListener;
        this.hideStatusMessages = suppressStatusMessages;
        messages = new SortedList<>(
                Message.class,
                new SortedListAdapterCallback<Message>(this) {
                    @Override
                    public int compare(Message o1, Message o2) {
                        // Operands are swapped, so the list runs in the reverse of
                        // Message.compareTo's order.
                        return o2.compareTo(o1);
                    }

                    @Override
                    public boolean areContentsTheSame(Message oldItem, Message newItem) {
                        // When a message already in the list is added again, only content, tags,
                        // processed state and deletion decide whether its row is notified as
                        // changed.
                        return oldItem.getContent().equals(newItem.getContent()) &&
                                oldItem.getTags().equals(newItem.getTags()) &&
                                oldItem.getProcessed() == newItem.getProcessed() &&
                                oldItem.isDeleted() == newItem.isDeleted();
                    }

                    @Override
                    public boolean areItemsTheSame(Message item1, Message item2) {
                        // Row identity is the message id, so adding a message that compares equal
                        // to and shares the id of an existing entry updates that row instead of
                        // inserting a second one.
                        return item1.getId().equals(item2.getId());
                    }
                });
        this.ownUid = FirebaseAuth.getInstance().getUid();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public long getItemId(int position) {
        // Guava Objects.hashCode wraps the id in a one-element array and hashes it, so rows with
        // the same id report the same item id.
        return Objects.hashCode(messages.get(position).getId());
    }

    @Override
    public int getItemViewType(int position) {
        // get message at this position
        Message message = messages.get(position);

        // Deleted messages get -1 whatever their type; onCreateViewHolder has no -1 case, so its
        // default branch gives them a status holder.
        if (message.isDeleted()) {
            return -1;
        }

        // For example, VIDEO maps to 2 and shares the file layout with IMAGE and DOCUMENT, while
        // any other type, such as TASK_CHANGED, maps to 3.
        return switch (message.getMessageType()) {
            case "TEXT" -> 0;
            case "AUDIO" -> 1;
            case "IMAGE", "VIDEO", "DOCUMENT" -> 2;
            default -> 3;
        };
    }

    public String getLastMessageId() {
        return (messages.size() > 0) ? messages.get(messages.size() - 1).getId() : null;
    }

    // Header id: one header per day of the message timestamp.
    @Override
    public long getHeaderId(int position) {
        // Days are counted in the device zone, the zone the header's date is formatted in.
        return Instant.ofEpochSecond(messages.get(Math.min(position, messages.size() - 1)).getTimestamp())
                .atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
    }

    // Adds (or updates) the message and returns its position.
    public int addMessage(Message msg) {
        // Messages without an id, and status messages while they are hidden, are not added and 0
        // is returned.
        if (msg.getId() == null || (hideStatusMessages && msg.isStatus())) {
            return 0;
        }
        // SortedList.add returns the position the message ends up at, and replaces an existing
        // entry the callback deems the same item.
        return messages.add(msg);
    }

    void setMessages(List<Message> msgs) {
        if (hideStatusMessages) {
            messages.replaceAll(
                    msgs.stream()
                            .filter(ChatAdapter::isDisplayable)
                            .collect(Collectors.toList()));
        } else {
            messages.replaceAll(msgs);
        }
    }

    public void removeMessage(Message msg) {
        if (messages.indexOf(msg) != SortedList.INVALID_POSITION) {
            messages.remove(msg);
        }
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder, int position) {
        Message message = messages.get(position);
        // Display fields are written onto the Message object itself, so they stay on the list
        // entry after this bind.
        String authorName = authorNames.get(message.getAuthorId());

        if (authorName != null) {
            message.setAuthor(authorName);
        }

        if (message.getParent() != null) {
            message.setParentAuhtor(authorNames.get(message.getParent().getAuthorId()));
        }
        // TextUtils.equals accepts nulls, so with a null ownUid only messages whose author id is
        // also null count as own.
        message.setOwn(TextUtils.equals(message.getAuthorId(), ownUid));

        // Fires when the row fifth from the end is bound: with 50 messages, binding position 45
        // requests more; with fewer than 5 messages it never fires.
        if (loadMoreListener != null && messages.size() - 5 == position) {
            loadMoreListener.onLoadMore();
        }

        switch (holder.getItemViewType()) {
            case -1:
                ((StatusMessageViewHolder) holder).setMessage(message);
                break;
            case 0:
                TextMessageViewHolder textMessageViewHolder = (TextMessageViewHolder) holder;
                textMessageViewHolder.setLastTimestamp(lowestLastOpen);
                textMessageViewHolder.bind(message, position);
                break;
            case 1:
                AudioMessageViewHolder audioMessageViewHolder = (AudioMessageViewHolder) holder;
                audioMessageViewHolder.setLastTimestamp(lowestLastOpen);
                audioMessageViewHolder.bind(message, position);
                // indexOf compares with a probe built from the message id and a null name, so
                // whether a stored entry matches depends on FileData's equals.
                int fileIdx = fileData.indexOf(FileData.Companion.createWithIdAndName(message.getId(), null));
                if (fileIdx >= 0) {
                    audioMessageViewHolder.setFileData(fileData.get(fileIdx));
                }
                break;
            case 2:
                FileMessageViewHolder fileMessageViewHolder = (FileMessageViewHolder) holder;
                fileMessageViewHolder.setLastTimestamp(lowestLastOpen);
                fileMessageViewHolder.bind(message, position);
                fileIdx = fileData.indexOf(FileData.Companion.createWithIdAndName(message.getId(), null));
                if (fileIdx >= 0) {
                    fileMessageViewHolder.setFileData(fileData.get(fileIdx));
                }
                break;
            case 3:
                switch (message.getMessageType()) {
                    case "TASK_CHANGED":
                    case "TASK_COMPLETED":
                        if ((authorName = authorNames.get(message.getAuthorId())) != null) {
                            message.setAuthor(authorName);
                        }
                        // falls through
                    default:
                        ((StatusMessageViewHolder) holder).setMessage(message);
                        break;
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0, 1 and 2 get text, audio and file layouts; everything else, including -1 for
        // deleted messages and 3, gets the status layout.
        switch (viewType) {
            case 0:
                ChatMessageItemBinding messageItemBinding =
                        ChatMessageItemBinding.inflate(
                                LayoutInflater.from(parent.getContext()), parent, false);
                return new TextMessageViewHolder(messageItemBinding, actions);

            case 1:
                ChatAudioMessageItemBinding chatAudioMessageItemBinding = ChatAudioMessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new AudioMessageViewHolder(
                        chatAudioMessageItemBinding,
                        actions,
                        exoPlayer);
            case 2:
                ChatThumbnailMessageItemBinding chatFileMessageItemBinding = ChatThumbnailMessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new FileMessageViewHolder(
                        chatFileMessageItemBinding, actions);
            default:
                ChatStatusMessageBinding statusMessageBinding = ChatStatusMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new StatusMessageViewHolder(statusMessageBinding);
        }
    }

    /**
     * Find the known fileData of a message, or build a new one from its id and content.
     *
     * @param msg For which you want the fileData
     */
    public FileData findFileData(Message msg) {
        int fileIdx = fileData.indexOf(FileData.Companion.createWithIdAndName(msg.getId(), null));
        if (fileData.size() > fileIdx && fileIdx >= 0) {
            return fileData.get(fileIdx);
        } else {
            // Not found: a fresh FileData named by the message content, in the chatFiles context,
            // is returned but not stored in fileData, so repeated calls build new objects.
            var fileData = FileData.Companion.createWithIdAndName(msg.getId(), msg.getContent());
            fileData.setFileContext("chatFiles");
            return fileData;
        }
    }

    /** Find the position of the message with the given id in this adapter
     * @param commentId item UUID
     * @return position
     */
    public int positionOfId(String commentId) {
        // A Message built from the id alone is looked up through the list's ordering and id
        // checks; the result is SortedList.INVALID_POSITION, -1, when nothing matches.
        return messages.indexOf(new Message(commentId));
    }

    // Binds the date header of the given position.
    @Override
    public void onBindHeaderViewHolder(DateHeaderViewHolder holder, int position) {
        if (position < messages.size()) {
            var date = messages.get(position);
            // Timestamps are in seconds; for example 86400 becomes 86,400,000 ms, which formats as
            // 02.01.1970 in a UTC zone.
            holder.setDate(dateFormat.format(new Date(date.getTimestamp() * 1000L)));
        }
    }

    public void setLowestLastOpen(long timestamp) {
        lowestLastOpen = timestamp;
        // Every visible row is rebound because every text, audio and file row reads this value.
        notifyDataSetChanged();
    }

    // Creates a date header view holder.
    @Override
    public DateHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new DateHeaderViewHolder(parent);
    }

    public void setFileData(List<FileData> newFileData) {
        fileData = newFileData;
        // An empty list is stored without a rebind, so rows keep what they showed until they are
        // bound again.
        if (!newFileData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setAuthorNames(Map<String, String> authorNames) {
        this.authorNames = authorNames;
    }

    void updateMessage(Message m) {
        // While status messages are hidden, an updated status message is removed instead of shown;
        // removing one not in the list changes nothing.
        if (hideStatusMessages && m.isStatus()) {
            messages.remove(m);
        } else if (m.getId() != null) {
            // add updates or inserts the entry, then the row at its resulting position is
            // explicitly marked changed as well.
            notifyItemChanged(
                    messages.add(m));
        }
    }

}
