/*
 * Permission-request callback for the chat message fragment: on grant it opens the attachment
 * picker through the fragment, and on denial it passes the list it receives to
 * ItemListHelper.bindItems.
 */
package app.chat2;

import app.files.ItemEntity;
import app.files.ItemListHelper;

import java.util.List;

public final class ChatLoadCallback implements ItemEntity {
    public final ProjectChatMessageFragment fragment;

    @Override
    public void onPermissionDenied(List<String> list) {
        ItemListHelper.bindItems(this, list);
    }

    @Override
    public final void onPermissionGranted() {
        ProjectChatMessageFragment.openAttachmentPicker(this.fragment);
    }

    public ChatLoadCallback(ProjectChatMessageFragment projectChatMessageFragment) {
        this.fragment = projectChatMessageFragment;
    }
}
