/*
 * Tells DiffUtil how two snapshots of a channel list differ. A channel counts as the same item
 * only when its id matches and its membership in the matching id list is unchanged;
 * ChannelListAdapter passes unread ids as those lists. All four lists are held by reference, so
 * the caller must leave them unchanged until calculateDiff returns.
 */
package chat.channels;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import io.ixvovel.mycrafty.data.model.external.ExChatChannel;

import java.util.List;

public class ChannelDiffCallback extends DiffUtil.Callback {

    private final List<ExChatChannel> oldChannels;
    private final List<ExChatChannel> newChannels;
    private final List<String> oldChannelIds;
    private final List<String> newChannelIds;

    public ChannelDiffCallback(@NonNull List<ExChatChannel> oldChannels, @NonNull List<ExChatChannel> newChannels,
                        @NonNull List<String> oldChannelIds, @NonNull List<String> newChannelIds) {
        this.oldChannels = oldChannels;
        this.newChannels = newChannels;
        this.oldChannelIds = oldChannelIds;
        this.newChannelIds = newChannelIds;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Example: channel "a" sits at both positions and is in oldChannelIds but not in
        // newChannelIds. The check gives true == false, which is false, so DiffUtil reports a
        // removal plus an insertion rather than a change. Each contains call scans its whole list.
        return oldChannels
                .get(oldItemPosition)
                .getId()
                .equals(newChannels
                        .get(newItemPosition)
                        .getId()) && oldChannelIds
                .contains(oldChannels
                        .get(oldItemPosition)
                        .getId()) == newChannelIds
                .contains(newChannels
                        .get(newItemPosition)
                        .getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil only asks this for pairs that areItemsTheSame accepted, so the repeated id-list
        // check holds there. The result then rests on ExChatChannel.equals.
        return oldChannels
                .get(oldItemPosition)
                .equals(newChannels
                        .get(newItemPosition)) && oldChannelIds
                .contains(oldChannels
                        .get(oldItemPosition)
                        .getId()) == newChannelIds
                .contains(newChannels
                        .get(newItemPosition)
                        .getId());
    }

    @Override
    public int getOldListSize() {
        return oldChannels.size();
    }

    @Override
    public int getNewListSize() {
        return newChannels.size();
    }
}
