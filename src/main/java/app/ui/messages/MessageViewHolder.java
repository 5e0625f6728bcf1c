package app.ui.messages;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import chat.MessageAdapter;

import io.ixvovel.mycrafty.data.database.db.table.MessageData;

/**
 * Base ViewHolder for messages.
 * Stores the binding and the listener to which click events are forwarded.
 *
 * T is the binding object type, which must be a {@link ViewDataBinding}.
 */
public abstract class MessageViewHolder<T> extends RecyclerView.ViewHolder {
    private final MessageAdapter.MessageListener listener;
    public final T binding;

    /**
     * listener receives every notifyListener call, so it must be non-null if any click is
     * forwarded.
     */
    public MessageViewHolder(T binding, MessageAdapter.MessageListener listener) {
        // binding must be a ViewDataBinding; any other T fails this cast with ClassCastException.
        super(((ViewDataBinding)binding).getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    /**
     * Stores the position as tag of the root view and executes the pending bindings.
     * Note: All child classes must call this method after binding their data.
     *
     * @param md Message data
     * @param sameAsPrevious Whether the message is marked as the same as the previous one
     * @param position Position which is stored in the tag of the root view
     */
    public void bind(MessageData md, boolean sameAsPrevious, int position) {
        ((ViewDataBinding)binding).getRoot().setTag(position);
        ((ViewDataBinding)binding).executePendingBindings();
    }

    /**
     * viewId is forwarded as given; subclasses pass 13 for the outer layout and 14 for the image.
     */
    protected void notifyListener(MessageData md, int viewId) {
        listener.onMessageBound(md, viewId);
    }
}
