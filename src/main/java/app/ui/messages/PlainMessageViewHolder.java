/*
 * Binds a message into the MessageTextBinding layout without click handling; the data is set
 * before super.bind, which stores the position and executes the pending bindings.
 */
package app.ui.messages;

import app.ui.binding.MessageTextBinding;

import chat.MessageAdapter;

import io.ixvovel.mycrafty.data.database.db.table.MessageData;

public class PlainMessageViewHolder extends MessageViewHolder<MessageTextBinding> {

    public PlainMessageViewHolder(MessageTextBinding binding, MessageAdapter.MessageListener listener) {
        super(binding, listener);
    }

    @Override
    public void bind(MessageData md, boolean sameAsPrevious, int position) {
        binding.setMd(md);
        binding.setSameAsPrevious(sameAsPrevious);
        super.bind(md, sameAsPrevious, position);
    }
}
