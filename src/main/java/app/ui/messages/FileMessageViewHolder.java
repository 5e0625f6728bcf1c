/*
 * Binds a message into the ItemMessageTextSelfBinding layout with no click handling; the values
 * are set before super.bind so that its executePendingBindings applies them at once.
 */
package app.ui.messages;

import app.ui.binding.ItemMessageTextSelfBinding;

import chat.MessageAdapter;

import io.ixvovel.mycrafty.data.database.db.table.MessageData;

public class FileMessageViewHolder extends MessageViewHolder<ItemMessageTextSelfBinding> {

    public FileMessageViewHolder(ItemMessageTextSelfBinding binding, MessageAdapter.MessageListener listener) {
        super(binding, listener);
    }

    @Override
    public void bind(MessageData md, boolean sameAsPrevious, int position) {
        binding.setMd(md);
        binding.setSameAsPrevious(sameAsPrevious);
        super.bind(md, sameAsPrevious, position);
    }
}
