/*
 * Binds a message into the MessageThumbBinding layout, gives the binding the list view model once
 * at construction, and forwards clicks on the root layout and on the thumbnail image to the
 * listener as 13 and 14.
 */
package app.ui.messages;

import android.view.View;

import app.ui.binding.MessageThumbBinding;

import chat.MessageAdapter;

import io.ixvovel.mycrafty.data.database.db.table.MessageData;

import app.ui.chat.MessageListViewModel;

public class ReplyMessageViewHolder extends MessageViewHolder<MessageThumbBinding> {

    public ReplyMessageViewHolder(MessageThumbBinding binding, MessageListViewModel messageListViewModel, MessageAdapter.MessageListener listener) {
        super(binding, listener);
        binding.setMessageListViewModel(messageListViewModel);
    }

    @Override
    public void bind(MessageData md, boolean sameAsPrevious, int position) {
        binding.setMd(md);
        binding.setSameAsPrevious(sameAsPrevious);
        binding.rootLayout.setOnClickListener((view) -> onEditClick(md, view));
        binding.thumbImage.setOnClickListener((view) -> onDeleteClick(md, view));
        // super.bind must come last: it executes the pending bindings, so the md and
        // sameAsPrevious values set above reach the views in this pass.
        super.bind(md, sameAsPrevious, position);
    }
    private void onEditClick(MessageData md, View view) {
        notifyListener(md, 13);
    }

    private void onDeleteClick(MessageData md, View view) {
        notifyListener(md, 14);
    }
}
