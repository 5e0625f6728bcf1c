package app.chat.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.mycrafty.mycrafty.R;

import app.chat2.ChatMessageListener;

import io.ixvovel.mycrafty.data.model.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.gujun.android.taggroup.TagGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Subclasses must assign message in bind, since onLongClick and updateSelection read it and the
 * base bind does not set it.
 */
public abstract class MessageViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {
    /**
     * Format for showing time of all messages (if necessary).
     */
    static final SimpleDateFormat messageTimeFormat = new SimpleDateFormat(" HH:mm", Locale.ROOT);
    /**
     * Listener for actions on the related message
     */
    protected final ChatMessageListener listener;
    /**
     * Context of the item view
     */
    protected final Context context;
    /**
     * Binding for all views related to the message
     */
    protected final T binding;
    /**
     * Message bound to this holder.
     */
    protected Message message;
    /**
     * Timestamp (seconds since 1970) of last receipt status update.
     */
    protected long timestamp;

    /**
     * Initialize the holder with the binding of the message item.
     *
     * @param b binding of the message item
     */
    MessageViewHolder(T b, ChatMessageListener listener) {
        super(b.getRoot());

        this.listener = listener;
        context = b.getRoot().getContext();
        // Returning true consumes the long press, so no click follows it.
        b.getRoot().setOnLongClickListener(v -> onLongClick(v));
        binding = b;
    }

    /**
     * Listener for holder element.
     *
     * @param v View
     * @return always true, the long click is consumed
     */
    private boolean onLongClick(View v) {
        listener.onMessageLongClick(message);
        return true;
    }

    /**
     * Bind view holder to given message.
     */
    public void bind(Message m, int position) {
        // The adapter position is stored as the root view's tag.
        binding.getRoot().setTag(position);
    }

    /**
     * Bind the tags of the message.
     *
     * @param m        the message
     * @param tagGroup the tag group containing the tags for that message
     */
    protected void bindTags(Message m, TagGroup tagGroup) {
        // Works on a copy, so trimming never changes the message's own tags. For example, five
        // tags show the first three plus an ellipsis, and exactly three show all three with no
        // ellipsis.
        List<String> list = new ArrayList<>(m.getTags());

        if (list.isEmpty()) {
            tagGroup.setVisibility(View.GONE);
        } else {
            tagGroup.setVisibility(View.VISIBLE);

            if (list.size() > 3) {
                list = list.subList(0, 3);
            }

            if (m.getTags().size() >= 4) {
                list.add(context.getString(R.string.ellipsis));
            }

            tagGroup.setTags(list);
        }
    }

    /**
     * Set the timestamp (seconds since 1970) of last receipt status update.
     *
     * @param messageTimestamp last timestamp (seconds since 1970) of receipt
     *                         status database update
     */
    public void setLastTimestamp(long messageTimestamp) {
        // AudioMessageViewHolder treats messages at or before this timestamp as read by all.
        timestamp = messageTimestamp;
    }

    /**
     * Set selection of the current view.
     */
    void updateSelection() {
        TypedValue typedValue = new TypedValue();
        // The overlay colour comes from the theme attribute, so it follows the active theme.
        context.getTheme().resolveAttribute(R.attr.messageOverlayColor, typedValue, true);
        itemView.setBackgroundColor(message.isSelected() ? typedValue.data : ContextCompat.getColor(context, R.color.transparent));
    }
}
