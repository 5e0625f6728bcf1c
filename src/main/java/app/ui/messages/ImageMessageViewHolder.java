/*
 * Binds a message into the ItemMessageMediaBinding layout and forwards clicks on the content
 * layout and on the media image to the listener as 13 and 14.
 */
package app.ui.messages;

import android.view.View;

import app.ui.binding.ItemMessageMediaBinding;

import chat.MessageAdapter;

import io.ixvovel.mycrafty.data.database.db.table.MessageData;

public class ImageMessageViewHolder extends MessageViewHolder<ItemMessageMediaBinding> {
    public ImageMessageViewHolder(ItemMessageMediaBinding binding, MessageAdapter.MessageListener listener) {
        super(binding, listener);
    }

    @Override
    public void bind(MessageData md, boolean sameAsPrevious, int position) {
        binding.setMd(md);
        binding.setSameAsPrevious(sameAsPrevious);
        // The listeners are replaced on every bind, so a recycled holder reports the message it
        // currently shows and not an earlier one.
        binding.contentLayout.setOnClickListener((view) -> onEditClick(md, view));
        binding.mediaImage.setOnClickListener((view) -> onDeleteClick(md, view));
        super.bind(md, sameAsPrevious, position);
    }

    private void onEditClick(MessageData md, View view) {
        notifyListener(md, 13);
    }

    private void onDeleteClick(MessageData md, View view) {
        notifyListener(md, 14);
    }
}
