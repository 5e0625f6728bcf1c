/*
 * Feeds chat channel rows to a RecyclerView. It keeps its own copies of three things: the channel
 * list, the unread channel ids, and a status map keyed by direct-channel user id. updateChannels
 * diffs the new channels against the held ones and dispatches fine-grained updates.
 * updateUserStatuses replaces the map and rebinds every row. Each row is bound with the current
 * organization, its channel, its unread flag and the shared status map, and clicks go to the
 * ChannelClickListener passed in.
 */
package chat.channels;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.files.UuidUtils;

import app.ui.binding.ChannelItemBinding;

import com.google.android.material.textview.MaterialTextView;

import io.ixvovel.mycrafty.data.model.external.ExChatChannel;
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization;
import io.ixvovel.mycrafty.ui.organization.OrganizationViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelListAdapter extends RecyclerView.Adapter<ChannelViewHolder> {

    @FunctionalInterface
    public interface ChannelClickListener {
        void onChannelClick(ExChatChannel channel, MaterialTextView statusText);
    }

    private final List<ExChatChannel> channels = new ArrayList<>();
    private final List<String> unreadChannelIds = new ArrayList<>();
    private final Map<String, String> userStatuses = new HashMap<>();

    private final OrganizationViewModel organizationViewModel;
    /**
     * Set by updateChannels and null before it. No rows exist before that call, so bind is never
     * reached with the initial null.
     */
    private ExChatOrganization organization;

    private final ChannelClickListener clickListener;

    public ChannelListAdapter(OrganizationViewModel organizationViewModel, ChannelClickListener clickListener) {
        super();
        this.clickListener = clickListener;
        this.organizationViewModel = organizationViewModel;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public long getItemId(int position) {
        return UuidUtils.uuidMostSignificantBits(channels.get(position).getId());
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder viewHolder, int position) {
        // Passes the adapter's own status map, not a copy, so holders read whatever
        // updateUserStatuses last stored.
        viewHolder.bind(organization, channels.get(position), unreadChannelIds.contains(channels.get(position).getId()), userStatuses);
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final ChannelItemBinding binding = ChannelItemBinding.inflate(inflater, parent, false);
        return new ChannelViewHolder(binding, organizationViewModel, clickListener);
    }

    public void updateChannels(ExChatOrganization organization, List<ExChatChannel> channels, List<String> unreadChannelIds) {

        // The diff must run before the lists below are cleared, because ChannelDiffCallback holds
        // this.channels and this.unreadChannelIds by reference. detectMoves is false, so a
        // reordered channel shows up as a removal and an insertion.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ChannelDiffCallback
                (this.channels, channels, this.unreadChannelIds, unreadChannelIds), false);

        // The final lists are refilled in place. The arguments must be lists other than this
        // adapter's own, since clearing first would empty them before addAll runs.
        this.channels.clear();
        this.unreadChannelIds.clear();

        this.organization = organization;
        this.channels.addAll(channels);
        this.unreadChannelIds.addAll(unreadChannelIds);

        result.dispatchUpdatesTo(this);
    }

    public void updateUserStatuses(Map<String, String> userStatuses) {
        // putAll copies the entries, so later edits to the caller's map are not seen until the
        // next call.
        this.userStatuses.clear();
        this.userStatuses.putAll(userStatuses);
        // Any row may show a changed status, so every row is rebound rather than diffed.
        notifyDataSetChanged();
    }

}
