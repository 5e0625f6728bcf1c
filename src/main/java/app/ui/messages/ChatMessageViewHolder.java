/*
 * Binds a message into the MessageThumbSelfBinding layout and reports clicks on the root layout
 * and on the left image to the shared MessageListener, passing 13 and 14 respectively.
 */
package app.ui.messages;

import android.view.View;

import app.ui.binding.MessageThumbSelfBinding;

import chat.MessageAdapter;

import io.ixvovel.mycrafty.data.database.db.table.MessageData;

import app.ui.chat.MessageListViewModel;

public class ChatMessageViewHolder extends MessageViewHolder<MessageThumbSelfBinding> {
    public ChatMessageViewHolder(MessageThumbSelfBinding binding, MessageListViewModel messageListViewModel, MessageAdapter.MessageListener listener) {
        super(binding, listener);
        // The list view model is set once per holder, because it stays the same when the holder is
        // reused for another message.
        binding.setMessageListViewModel(messageListViewModel);
    }

    @Override
    public void bind(MessageData md, boolean sameAsPrevious, int position) {
        binding.setMd(md);
        binding.setSameAsPrevious(sameAsPrevious);
        binding.rootLayout.setOnClickListener((view) -> onEditClick(md, view));
        binding.leftImage.setOnClickListener((view) -> onDeleteClick(md, view));
        super.bind(md, sameAsPrevious, position);
    }
    private void onEditClick(MessageData md, View view) {
        notifyListener(md, 13);
    }

    private void onDeleteClick(MessageData md, View view) {
        notifyListener(md, 14);
    }

}
