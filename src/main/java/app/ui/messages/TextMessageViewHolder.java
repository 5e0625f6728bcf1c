/*
 * Binds a message into the ItemMessageMediaSelfBinding layout and forwards clicks on the container
 * and on the image view to the listener as 13 and 14.
 */
package app.ui.messages;

import android.view.View;

import app.ui.binding.ItemMessageMediaSelfBinding;

import chat.MessageAdapter;

import io.ixvovel.mycrafty.data.database.db.table.MessageData;

public class TextMessageViewHolder extends MessageViewHolder<ItemMessageMediaSelfBinding> {

    public TextMessageViewHolder(ItemMessageMediaSelfBinding binding, MessageAdapter.MessageListener listener) {
        super(binding, listener);
    }

    @Override
    public void bind(MessageData md, boolean sameAsPrevious, int position) {
        binding.setMd(md);
        binding.setSameAsPrevious(sameAsPrevious);
        // Each lambda captures the md of this bind call, so the handlers are reset whenever the
        // holder is reused.
        binding.container.setOnClickListener((view) -> onEditClick(md, view));
        binding.imageView.setOnClickListener((view) -> onDeleteClick(md, view));
        super.bind(md, sameAsPrevious, position);
    }

    private void onEditClick(MessageData md, View view) {
        notifyListener(md, 13);
    }

    private void onDeleteClick(MessageData md, View view) {
        notifyListener(md, 14);
    }
}
