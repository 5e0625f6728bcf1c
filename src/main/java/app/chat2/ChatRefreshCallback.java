package app.chat2;

import app.files.ItemEntity;
import app.files.ItemListHelper;

import java.util.List;

public final class ChatRefreshCallback implements ItemEntity {
    public final ProjectChatMessageFragment fragment;

    @Override
    public void bind(List list) {
        ItemListHelper.bindItems(this, list);
    }

    @Override
    public final void onAction() {
        ProjectChatMessageFragment.forwardOpenRecorder(this.fragment);
    }

    public ChatRefreshCallback(ProjectChatMessageFragment projectChatMessageFragment) {
        this.fragment = projectChatMessageFragment;
    }
}
