/*
 * Renders one channel row. It picks an organization icon, marks new messages, shows a colored
 * presence label for the channel's direct user plus the organization's location, and forwards taps
 * on the content area to the adapter's ChannelClickListener. ChannelListAdapter calls bind on
 * every bind and rebind. The click listener is created once per holder and reads the channel from
 * the binding at click time, so it reports the channel last bound, not the one present when the
 * holder was made.
 */
package chat.channels;

import android.content.res.ColorStateList;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.content.res.AppCompatResources;

import app.ui.binding.ChannelItemBinding;

import io.ixvovel.mycrafty.data.model.external.ExChatChannel;
import io.ixvovel.mycrafty.data.model.external.ExChatIcon;
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization;
import io.ixvovel.mycrafty.ui.organization.OrganizationViewModel;

import java.util.Map;

import de.mycrafty.mycrafty.R;

public class ChannelViewHolder extends RecyclerView.ViewHolder {

    private final ChannelItemBinding binding;
    private final ChannelListAdapter.ChannelClickListener channelClickListener;
    private final OrganizationViewModel organizationViewModel;
    private final View.OnClickListener itemClickListener = this::onItemClicked;

    ChannelViewHolder(
            ChannelItemBinding channelBinding,
            OrganizationViewModel organizationViewModel,
            ChannelListAdapter.ChannelClickListener clickListener
    ) {
        super(channelBinding.getRoot());
        this.binding = channelBinding;
        this.organizationViewModel = organizationViewModel;
        this.channelClickListener = clickListener;
    }

    /**
     * Forwards a click on the item to the channel click listener.
     */
    private void onItemClicked(View view) {
        channelClickListener.onChannelClick(binding.getChannel(), binding.statusText);
    }

    /**
     * Updates the ChannelItem with the current {@link ExChatChannel}
     * from the chat.
     */
    public void bind(ExChatOrganization organization, ExChatChannel channel, boolean hasNewMessage, Map<String, String> userStatuses) {

        ExChatIcon icon = null;
        // Set organization logo, preferring a webp icon over other non-svg images
        if(organization.getIcons() != null) {
            for(ExChatIcon orgIcon : organization.getIcons()) {
                // getExtensionFromMimeType returns null for unknown types, and the "webp".equals
                // call below handles that.
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(orgIcon.getMimeType());

                // A webp image ends the search. Otherwise each later non-svg image overwrites
                // icon, so the last one wins. Example: [png, jpeg] yields jpeg, while [png, webp,
                // jpeg] yields webp.
                if (orgIcon.getMimeType().contains("image") && !orgIcon.getMimeType().contains("svg")){
                    if("webp".equals(extension)) {
                        icon = orgIcon;
                        break;
                    }
                    icon = orgIcon;
                }
            }
        }

        if(icon != null) {
            binding.setOrganizationViewModel(organizationViewModel);
            binding.setIcon(icon);
        }

        binding.setChannel(channel);

        binding.setHasNewMessage(hasNewMessage);

        // With no entry for the direct user id, userStatus is null, and the else branch clears the
        // label.
        String userStatus = userStatuses.get(channel.getDirectChannelUserId());
        if(userStatus != null) {
            int userStatusStringId;
            int userStatusColorId;
            // Only "online" and "idle" get their own text and color. "offline" and any other
            // string, such as "away", fall to the offline text and hint color. Matching is
            // case-sensitive, so "Online" also shows as offline.
            switch(userStatus) {
                case "online":
                    userStatusStringId = R.string.user_status_online;
                    userStatusColorId = R.color.tag_green_border;
                    break;
                case "idle":
                    userStatusStringId = R.string.user_status_idle;
                    userStatusColorId = R.color.tag_orange_border;
                    break;
                case "offline":
                default:
                    userStatusStringId = R.string.user_status_offline;
                    userStatusColorId = R.color.color_hint_on_light;
                    break;
            }
            // One ColorStateList, resolved against the row's context, tints both the status
            // drawable and the text so the two always match.
            ColorStateList complement = AppCompatResources.getColorStateList(binding.getRoot().getContext(), userStatusColorId);
            TextViewCompat.setCompoundDrawableTintList(binding.statusText, complement);
            binding.statusText.setTextColor(complement);
            binding.setDirectUserStatus(binding.getRoot().getResources().getString(userStatusStringId));
        } else {
            binding.setDirectUserStatus(null);
        }

        if (organization.getLocation() != null && organization.getLocation().getName() != null) {
            binding.setLocation(organization.getLocation().getName());
        }

        // The same listener object is reattached on each bind, so binding allocates no new
        // listener.
        binding.contentLayout.setOnClickListener(itemClickListener);
    }
}
