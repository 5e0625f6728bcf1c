/*
 * Fills a chat-channel card from seven settable variables: the channel, its location, a
 * direct-user status, an icon, the organization view model, a new-message flag and a status tint.
 * Every setter except setStatusTint stores its value, sets its own bit in mDirtyFlags under the
 * object lock, notifies observers and requests a rebind. executeBindings then snapshots and clears
 * the bits and updates only the views whose inputs changed. Bit 0x80 marks a full invalidation and
 * is part of each view's mask, so the first pass after construction writes every view. The
 * location line shows a fixed direct-chat label when a status is present, and otherwise the
 * location or a placeholder.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.external.ExChatChannel;
import io.ixvovel.mycrafty.data.model.external.ExChatIcon;
import io.ixvovel.mycrafty.ui.home.partners.ChatIconImages;

public class ItemChannelBindingImpl extends ChannelItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the container has an id-based slot (6); slot 0 is the card root, and slots 1 to 5
        // are found by their layout tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.ll_channel_container, 6);
    }
    // views
    @NonNull
    private final MaterialCardView card;
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll replaces the
     * value with 0x80.
     */
    private long mDirtyFlags = -1L;

    public ItemChannelBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[6]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[2]
        );
        // Clears the layout tags that mapBindings used to find these views.
        this.avatar.setTag(null);
        this.statusImage.setTag(null);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.statusText.setTag(null);
        this.locationText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-invalidation bit; every view mask in executeBindings includes
                // it, so the next pass recomputes everything.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setLocation(@Nullable String Location) {
              // Sets bit 0x1; executeBindings tests this bit together with the status bit, because
              // the location line depends on both values.
              this.location = Location;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setDirectUserStatus(@Nullable String DirectUserStatus) {
              this.directUserStatus = DirectUserStatus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setStatusTint(int StatusTint) {
              this.statusTint = StatusTint;

    }
    @Override
    public void setIcon(@Nullable ExChatIcon Icon) {
              this.icon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHasNewMessage(@Nullable Boolean HasNewMessage) {
              this.hasNewMessage = HasNewMessage;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setOrganizationViewModel(@Nullable io.ixvovel.mycrafty.ui.organization.OrganizationViewModel OrganizationViewModel) {
              this.organizationViewModel = OrganizationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable ExChatChannel Channel) {
              // Sets bit 0x40; together with 0x80 it forms mask 0xc0, which controls both the name
              // text and the avatar description.
              this.channel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots the variables into locals; the rest of the pass reads only these copies.
        String location = this.location;
        String directUserStatus = this.directUserStatus;
        ExChatIcon icon = this.icon;
        Boolean hasNewMessage = this.hasNewMessage;
        io.ixvovel.mycrafty.ui.organization.OrganizationViewModel organizationViewModel = this.organizationViewModel;
        ExChatChannel channel = this.channel;
        int newMessageVisibility = View.GONE;
        boolean hasLocation = false;
        boolean hasDirectUserStatus;
        int directUserStatusVisibility;
        boolean directUserStatusNull;
        // Mask 0x85 covers invalidation, status and location; a change in any of them can change
        // the status views or the location line.
        if ((dirtyFlags & 0x85L) != 0) {
            if ((dirtyFlags & 0x84L) != 0) {
                hasDirectUserStatus = directUserStatus != null;
                if ((dirtyFlags & 0x84L) != 0) {
                    if (hasDirectUserStatus) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                    }
                }
                // Example: status "Away" gives hasDirectUserStatus true and VISIBLE, while a null
                // status gives GONE.
                directUserStatusVisibility = hasDirectUserStatus ? View.VISIBLE : View.GONE;
            } else {
                // These are placeholder values; with the status bit clear, the status views are
                // not written below.
                directUserStatusVisibility = View.VISIBLE;
                hasDirectUserStatus = false;
            }
            // This is computed from the current status even when only the location changed,
            // because it chooses between the direct label and the location.
            directUserStatusNull = directUserStatus == null;
            if ((dirtyFlags & 0x85L) != 0) {
                if (directUserStatusNull) {
                    // 0x800 is the bit checked below to decide whether the location text must be
                    // resolved; it is set only when there is no status.
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            directUserStatusVisibility = View.VISIBLE;
            hasDirectUserStatus = false;
            directUserStatusNull = false;
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag hides the status image.
            boolean newMessage = ViewDataBinding.safeUnbox(hasNewMessage);
            if ((dirtyFlags & 0x90L) != 0) {
                if (newMessage) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if (newMessage) {
                newMessageVisibility = View.VISIBLE;
            }
        } else {
            newMessageVisibility = View.VISIBLE;
        }
        String channelName;
        // A null channel gives a null name, which clears the name text.
        if ((dirtyFlags & 0xc0L) != 0 && channel != null) {
            channelName = channel.getName();
        } else {
            channelName = null;
        }
        if ((dirtyFlags & 0x800L) != 0) {
            hasLocation = location != null;
            if ((dirtyFlags & 0x800L) != 0) {
                if (hasLocation) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        long directUserStatusDirtyFlags = dirtyFlags & 0x84L;
        // With no status, the status text is set to null at the same time as its visibility
        // becomes GONE.
        if (directUserStatusDirtyFlags == 0 || !hasDirectUserStatus) {
            directUserStatus = null;
        }
        // Example: with status null and location null, 0x800 is set, hasLocation is false, and the
        // line shows the empty_placeholder string; with a status present, 0x800 stays clear and
        // location becomes null, because the direct label replaces it.
        if ((dirtyFlags & 0x800L) != 0) {
            if (!hasLocation) {
                location = locationText.getResources().getString(R.string.empty_placeholder);
            }
        } else {
            location = null;
        }
        // direct chats show a fixed label, other channels the location or a placeholder
        long channelTextDirtyFlags = dirtyFlags & 0x85L;
        // Example: status "Away" with location "Berlin" shows the channels_list_direct string;
        // status null with location "Berlin" shows "Berlin".
        String channelText = channelTextDirtyFlags != 0
                ? !directUserStatusNull ? locationText.getResources().getString(R.string.channels_list_direct) : location
                : null;
        if ((dirtyFlags & 0xc0L) != 0) {
            // The description is written only when the build SDK is at least 4, as this check
            // requires; the name text is written whenever 0xc0 is dirty.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                avatar.setContentDescription(channelName);
            }
            TextViewBindingAdapter.setText(this.nameText, channelName);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            // Runs when the icon, the view model or a full invalidation is pending (mask 0xa8),
            // and passes both values to the loader.
            ChatIconImages.loadOrganizationIcon(avatar, icon, organizationViewModel);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.statusImage.setVisibility(newMessageVisibility);
        }
        if (directUserStatusDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.statusText, directUserStatus);
            this.statusText.setVisibility(directUserStatusVisibility);
        }
        if (channelTextDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.locationText, channelText);
        }
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Dispatches on the same ids that each setter passes to notifyPropertyChanged, plus 42 for the
    // tint; a value of the wrong type throws ClassCastException, and a null for id 42 throws
    // NullPointerException when it is unboxed to int.
    if (28 == variableId) {
      setLocation((String) variable);
    } else if (8 == variableId) {
      setDirectUserStatus((String) variable);
    } else if (42 == variableId) {
      setStatusTint((Integer) variable);
    } else if (14 == variableId) {
      setIcon((ExChatIcon) variable);
    } else if (13 == variableId) {
      setHasNewMessage((Boolean) variable);
    } else if (34 == variableId) {
      setOrganizationViewModel((io.ixvovel.mycrafty.ui.organization.OrganizationViewModel) variable);
    } else if (6 == variableId) {
      setChannel((ExChatChannel) variable);
    } else {
      // For an unknown id, nothing is set and the caller gets false.
      return false;
    }
    return true;
  }
}
