/*
 * Binds a partner chat card. Each setter stores its variable in the base-class field, sets one bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. The card shows a location line (or a placeholder),
 * the organization name, a logo loaded through ChatIconImages, and a chat icon whose image and
 * visibility, like the card color, depend on add mode. Input bits are 0x1 view model, 0x2 adding
 * flag, 0x4 organization, 0x8 color, 0x10 icon, 0x20 new message, 0x40 add mode and 0x80
 * everything.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.external.ExChatIcon;
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization;
import io.ixvovel.mycrafty.data.model.external.ExChatOrganizationLocation;
import io.ixvovel.mycrafty.ui.home.partners.ChatIconImages;
import io.ixvovel.mycrafty.ui.home.partners.PartnersViewModel;

public class PartnerChatItemBinding extends PartnerItemBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container is found by its ID and put in slot 5 of the bindings array, which is the
        // slot the private constructor casts to LinearLayout.
        sViewsWithIds.put(R.id.ll_partner_container, 5);
    }

    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;
    /**
     * Starts with every bit set, so the object counts as dirty from creation. The constructor then
     * replaces this with 0x80 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PartnerChatItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 slots from the root. The private constructor then casts
        // each slot to the view type the base class expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    private PartnerChatItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[4], (LinearLayout) bindings[5], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2]);
        // Tags are cleared once mapBindings has used them to find the views. setRootTag then links
        // the root view to this binding.
        this.ivLogo.setTag(null);
        this.ivChatIcon.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.tvName.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(root);

        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Because 0x80 is part of every mask executeBindings tests, a
            // full rebind happens whatever bits were set before.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains from a setter or invalidateAll that executeBindings has
            // not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPartnerVM(@Nullable PartnersViewModel partnerVM) {
        this.mPartnerVM = partnerVM;
        synchronized(this) {
            // 0x1 appears only in mask 0x91, so a new view model reloads the logo and nothing
            // else.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setIsAddingToPartners(@Nullable Boolean isAddingToPartners) {
        this.mIsAddingToPartners = isAddingToPartners;
        synchronized(this) {
            // 0x2 feeds mask 0xc2, so it can change only the chat icon image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setOrganization(@Nullable ExChatOrganization organization) {
        this.mOrganization = organization;
        synchronized(this) {
            // 0x4 appears only in mask 0x84: the two texts and the logo's content description.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setCardBackgroundColor(int cardBackgroundColor) {
        this.mCardBackgroundColor = cardBackgroundColor;
        synchronized(this) {
            // 0x8 feeds mask 0xc8, the card background.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setIcon(@Nullable ExChatIcon icon) {
        this.mIcon = icon;
        synchronized(this) {
            // 0x10 joins 0x1 in mask 0x91, so a new icon reloads the logo.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHasNewMessage(@Nullable Boolean hasNewMessage) {
        this.mHasNewMessage = hasNewMessage;
        synchronized(this) {
            // 0x20 feeds mask 0xe0, the chat icon visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setIsAddMode(@Nullable Boolean isAddMode) {
        this.mIsAddMode = isAddMode;
        synchronized(this) {
            // Add mode touches three masks (0xc8, 0xe0, 0xc2), so toggling it rebinds the card
            // color, icon visibility and icon image together.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // This binding observes no fields, so no field change ever triggers a rebind.
        switch (localFieldId) {
        default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PartnersViewModel partnerVM = this.mPartnerVM;
        final Boolean isAddingToPartners = this.mIsAddingToPartners;
        final ExChatOrganization organization = this.mOrganization;
        int cardBackgroundColorLocal = this.mCardBackgroundColor;
        final ExChatIcon icon = this.mIcon;
        final Boolean hasNewMessage = this.mHasNewMessage;
        final Boolean isAddMode = this.mIsAddMode;

        boolean showChatIcon = true;
        boolean showLocationName = false;
        ExChatOrganizationLocation organizationLocation = null;
        String organizationName = null;
        boolean hasOrganizationLocation = false;
        // 0x84 means everything or the organization changed.
        if (((dirtyFlags & 0x84L) != 0)) {
            if (organization != null) {
                organizationLocation = organization.getLocation();
                organizationName = organization.getName();
            }

            hasOrganizationLocation = ((organizationLocation) != (null));
            if (hasOrganizationLocation) {
                // These bits record whether a location exists. Only 0x200000 is tested later, to
                // read the location's name.
                dirtyFlags |= 0x200000L;
            }
            else {
                dirtyFlags |= 0x100000L;
            }
        }
        boolean isAddModeUnboxed = false;
        // 0xea covers every input whose output depends on add mode. safeUnbox turns a null
        // isAddMode into false.
        if (((dirtyFlags & 0xeaL) != 0)) {
            isAddModeUnboxed = ViewDataBinding.safeUnbox(isAddMode);
            if (((dirtyFlags & 0xc8L) != 0)) {
                if (isAddModeUnboxed) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            if (((dirtyFlags & 0xe0L) != 0)) {
                if (isAddModeUnboxed) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if (((dirtyFlags & 0xc2L) != 0)) {
                if (isAddModeUnboxed) {
                    // 0x80000 means add mode is on and the chat icon image needs rebinding. For
                    // example, with isAddMode true and isAddingToPartners false, the add icon is
                    // chosen.
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        String organizationLocationName = null;
        boolean hasLocationName = false;
        if (((dirtyFlags & 0x200000L) != 0)) {
            if (organizationLocation != null) {
                organizationLocationName = organizationLocation.getName();
            }

            hasLocationName = ((organizationLocationName) != (null));
        }
        // In add mode the chat icon shows whether the organization is being added to the partners
        Drawable chatIconDrawable = null;
        if (((dirtyFlags & 0x80000L) != 0)) {
            // A null flag unboxes to false, which shows the add icon.
            boolean isAddingToPartnersUnboxed = ViewDataBinding.safeUnbox(isAddingToPartners);
            if (isAddingToPartnersUnboxed) {
                dirtyFlags |= 0x20000L;
            }
            else {
                dirtyFlags |= 0x10000L;
            }
            chatIconDrawable = AppCompatResources.getDrawable(this.ivChatIcon.getContext(), (isAddingToPartnersUnboxed) ? R.drawable.ic_check_round_colored : R.drawable.ic_add_tag);
        }
        // In add mode bit 0x1000 is never set, so hasNewMessage is ignored and stays false.
        boolean hasNewMessageUnboxed = ((dirtyFlags & 0x1000L) != 0) ? ViewDataBinding.safeUnbox(hasNewMessage) : false;
        // In add mode the card is transparent, otherwise it uses the given color
        if (((dirtyFlags & 0xc8L) != 0)) {
            // Outside add mode the color from mCardBackgroundColor is kept. For example, isAddMode
            // false with color 0xFF112233 paints the card that color, while isAddMode true makes
            // it transparent.
            if (isAddModeUnboxed) {
                cardBackgroundColorLocal = ViewDataBinding.getColorFromResource(cardView, android.R.color.transparent);
            }
        }
        else {
            cardBackgroundColorLocal = 0;
        }
        int visibility = 0;
        if (((dirtyFlags & 0xe0L) != 0)) {
            // In add mode the icon stays visible. Otherwise it shows only when there is a new
            // message, so isAddMode false with hasNewMessage null gives GONE.
            if (!isAddModeUnboxed) {
                showChatIcon = hasNewMessageUnboxed;
            }
            if (showChatIcon) {
                dirtyFlags |= 0x8000L;
            }
            else {
                dirtyFlags |= 0x4000L;
            }
            visibility = showChatIcon ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if (((dirtyFlags & 0xc2L) != 0)) {
            // Outside add mode the new-message drawable replaces the earlier choice. In add mode
            // the check or add drawable chosen above is kept.
            if (!isAddModeUnboxed) {
                chatIconDrawable = AppCompatResources.getDrawable(this.ivChatIcon.getContext(), R.drawable.ic_new_message);
            }
        }
        else {
            chatIconDrawable = null;
        }
        if (((dirtyFlags & 0x84L) != 0)) {
            if (hasOrganizationLocation) {
                // A location name is shown only when a location exists and its name is non-null. A
                // location with a null name falls back to the placeholder.
                showLocationName = hasLocationName;
            }
            if (showLocationName) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
        }
        String locationName = (((dirtyFlags & 0x800L) != 0) && organizationLocation != null) ? organizationLocation.getName() : organizationLocationName;
        // Falls back to a placeholder when the organization has no location name
        String locationText = ((dirtyFlags & 0x84L) != 0) ? (showLocationName ? locationName : this.tvName.getResources().getString(R.string.empty_placeholder)) : null;
        if (((dirtyFlags & 0x84L) != 0)) {
            // Content descriptions exist from API level 4, so this check passes on any current
            // device.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.ivLogo.setContentDescription(organizationName);
            }
            TextViewBindingAdapter.setText(this.tvName, locationText);
            TextViewBindingAdapter.setText(this.tvDescription, organizationName);
        }
        // Runs when the icon, the view model or everything changed. How the logo is loaded is up
        // to ChatIconImages.
        if (((dirtyFlags & 0x91L) != 0)) {
                ChatIconImages.loadChatIcon(this.ivLogo, icon, partnerVM);
        }
        // Each view below is touched only when its mask overlaps the bits taken for this pass.
        if (((dirtyFlags & 0xc2L) != 0)) {
                ImageViewBindingAdapter.setImageDrawable(this.ivChatIcon, chatIconDrawable);
        }
        if (((dirtyFlags & 0xe0L) != 0)) {
                this.ivChatIcon.setVisibility(visibility);
        }
        if (((dirtyFlags & 0xc8L) != 0)) {
                this.cardView.setCardBackgroundColor(cardBackgroundColorLocal);
        }
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Maps each variable ID to its setter. It returns false for an ID this layout does not
    // declare, so the caller knows the variable was not applied.
    if (35 == variableId) {
      setPartnerVM((PartnersViewModel) variable);
    } else if (19 == variableId) {
      setIsAddingToPartners((Boolean) variable);
    } else if (33 == variableId) {
      setOrganization((ExChatOrganization) variable);
    } else if (5 == variableId) {
      setCardBackgroundColor((Integer) variable);
    } else if (14 == variableId) {
      setIcon((ExChatIcon) variable);
    } else if (13 == variableId) {
      setHasNewMessage((Boolean) variable);
    } else if (18 == variableId) {
      setIsAddMode((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }
}
