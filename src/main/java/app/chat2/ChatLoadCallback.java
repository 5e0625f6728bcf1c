package app.chat2;

import app.files.ItemEntity;
import app.files.ItemListHelper;

import java.util.List;

public final class ChatLoadCallback implements ItemEntity {
    public final ProjectChatMessageFragment fragment;

    @Override
    public void bind(List list) {
        ItemListHelper.bindItems(this, list);
    }

    @Override
    public final void onAction() {
        ProjectChatMessageFragment.forwardOpenAttachmentPicker(this.fragment);
    }

    public ChatLoadCallback(ProjectChatMessageFragment projectChatMessageFragment) {
        this.fragment = projectChatMessageFragment;
    }
}
