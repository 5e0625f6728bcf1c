package app.chat2;

import app.files.ItemEntity;
import app.files.ItemListHelper;

import java.util.List;

public final class ChatErrorCallback implements ItemEntity {
    public final ProjectChatMessageFragment fragment;

    @Override
    public void bind(List list) {
        ItemListHelper.bindItems(this, list);
    }

    @Override
    public final void onAction() {
        ProjectChatMessageFragment.forwardOpenCamera(this.fragment);
    }

    public ChatErrorCallback(ProjectChatMessageFragment projectChatMessageFragment) {
        this.fragment = projectChatMessageFragment;
    }
}
