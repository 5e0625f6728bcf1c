/*
 * Permission listener for the chat input: on grant it passes the stored fragment and allowCamera
 * flag to ChatAttachmentFragment.handlePermissionResultStatic, and on denial it passes the denied
 * permission list to ListBinder.setItems.
 */
package app.ui.chat;

import io.ixvovel.mycrafty.ui.base.ListBinder;
import io.ixvovel.mycrafty.ui.base.ListSelectionListener;

import java.util.List;

public final class AttachmentPermissionCallback implements ListSelectionListener
{
    public final boolean allowCamera;
    public final ChatAttachmentFragment chatFragment;

    public AttachmentPermissionCallback(ChatAttachmentFragment frag, boolean allowCamera)
    {
        this.chatFragment = frag;
        this.allowCamera = allowCamera;
    }

    @Override
    public final void onPermissionGranted()
    {
        // allowCamera arrives there as isSend: true starts the resource picker, false shows the
        // picker dialog.
        ChatAttachmentFragment.handlePermissionResultStatic(chatFragment, allowCamera);
    }

    @Override
    public void onPermissionDenied(List<String> list)
    {
        ListBinder.setItems(this, list);
    }

}
