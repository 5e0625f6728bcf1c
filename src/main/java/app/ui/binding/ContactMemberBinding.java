/*
 * Fills a company member row from a Contact. It shows initials, the job title in a color that
 * depends on invite state, an invite icon and text, and a details line with the full name for
 * accepted members or the e-mail address otherwise. setMember stores the contact, sets a dirty bit
 * and requests a rebind; invalidateAll requests one without a new contact. The data binding
 * runtime later calls executeBindings, which snapshots and clears the dirty bits under the object
 * lock and pushes values into the views inherited from ItemCompanyMemberBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.Contact;

import contacts3.ContactInviteViews;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContactMemberBinding extends ItemCompanyMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sparseViewIds;
    static {
        // Views without binding expressions are mapped from their ids to slots 5 through 8 of the
        // nine-slot bindings array that the constructor unpacks; slots 0 to 4 hold the root and
        // the four views whose tags the constructor clears.
        sparseViewIds = new SparseIntArray();
        sparseViewIds.put(R.id.cl_member_buttons, 5);
        sparseViewIds.put(R.id.btn_member_action_text, 6);
        sparseViewIds.put(R.id.btn_member_action_outline, 7);
        sparseViewIds.put(R.id.btn_member_action, 8);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1L;

    public ContactMemberBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
             mapBindings(bindingComponent, root, 9, includes, sparseViewIds));
    }

    private ContactMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[8]
                , (MaterialButton) bindings[7]
                , (MaterialButton) bindings[6]
                , (RelativeLayout) bindings[5]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[3]
                );
        // The tags on the bound views are cleared and setRootTag ties the root to this binding;
        // invalidateAll at the end schedules the first executeBindings.
        itemLayout.setTag(null);
        avatarImage.setTag(null);
        nameText.setTag(null);
        roleText.setTag(null);
        emailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // The flags are copied and reset inside the lock, so a setMember arriving during binding
        // sets fresh bits that trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        Contact contact = mMember;
        // Bits 0x1 (member set) and 0x2 (invalidateAll) are the only outside triggers; with
        // neither set, no view is touched.
        long memberDirty = dirtyFlagsLocal & 0x3L;
        boolean contactInviteStateAccepted = false;
        String contactJobTitle;
        int roleTextColor;
        String contactInitials;
        if (memberDirty != 0L) {
            String contactInviteState;
            if (contact != null) {
                contactInitials = contact.getInitials();
                contactJobTitle = contact.getJobTitle();
                contactInviteState = contact.getInviteState();
            } else {
                contactInitials = null;
                contactInviteState = null;
                contactJobTitle = null;
            }
            boolean contactInviteStateInvited = "INVITED".equals(contactInviteState);
            contactInviteStateAccepted = "ACCEPTED".equals(contactInviteState);
            if (memberDirty != 0L) {
                if (contactInviteStateInvited) {
                    dirtyFlagsLocal |= 0x20L;
                } else {
                    dirtyFlagsLocal |= 0x10L;
                }
            }
            // Bits 0x4 and 0x8 exist only in the local copy and choose which Contact getter runs
            // below: 0x8 selects getFullName for accepted members, 0x4 selects getEmail otherwise.
            // A null contact has a null invite state, so it takes the 0x4 path and both strings
            // stay null.
            if ((dirtyFlagsLocal & 0x3L) != 0) {
                if (contactInviteStateAccepted) {
                    dirtyFlagsLocal |= 0x8L;
                } else {
                    dirtyFlagsLocal |= 0x4L;
                }
            }
            // Invited members get the primary color on the role line
            roleTextColor = ViewDataBinding.getColorFromResource(roleText,
                    contactInviteStateInvited ? R.color.color_primary : R.color.color_hint_on_light);
        } else {
            roleTextColor = 0;
            contactInitials = null;
            contactJobTitle = null;
        }
        // Example: state "ACCEPTED" sets 0x8, so only getFullName is called and that name becomes
        // the details text; "INVITED" or any other state sets 0x4, and the e-mail is shown.
        String contactEmail = (dirtyFlagsLocal & 0x4L) != 0 && contact != null ? contact.getEmail() : null;
        String contactName = (dirtyFlagsLocal & 0x8L) != 0 && contact != null ? contact.getFullName() : null;
        long bindingDirty = dirtyFlagsLocal & 0x3L;
        // Accepted members show their full name, all others their e-mail address
        String detailsText = bindingDirty != 0L ? contactInviteStateAccepted ? contactName : contactEmail : null;

        if (bindingDirty != 0L) {
            ContactInviteViews.bindInviteIcon(this.avatarImage, contact);
            TextViewBindingAdapter.setText(this.nameText, contactInitials);
            TextViewBindingAdapter.setText(this.roleText, contactJobTitle);
            this.roleText.setTextColor(roleTextColor);
            // bindInviteText runs after setText and setTextColor on roleText, so whatever it
            // applies to that view comes last.
            ContactInviteViews.bindInviteText(this.roleText, contact);
            TextViewBindingAdapter.setText(this.emailText, detailsText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment replaces any pending bits with 0x2, which alone makes
            // executeBindings rebind every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (local field count 0), so field-change
        // callbacks never request a rebind.
        return false;
    }

    @Override
    public void setMember(@Nullable Contact Member) {
        this.mMember = Member;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 30 is also the variable id that setVariable routes to this setter.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Only variable id 30 is recognized; any other id returns false and leaves the binding
    // unchanged. The value is cast to Contact, so a non-Contact object throws ClassCastException.
    if (30 == variableId) {
      setMember((Contact) variable);
    } else {
      return false;
    }
    return true;
  }
}
