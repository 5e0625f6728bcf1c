/*
 * Binds a member list row, turning a Contact, an owner flag and a new-invitation flag into the
 * title, subtitle, button text and button visibility. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under a
 * lock and recomputes only what depends on them, using extra local bits to record which branch of
 * each condition was taken. setVariable lets callers set the same three values by numeric ID.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.mycrafty.mycrafty.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ixvovel.mycrafty.data.model.Contact;

public class MemberItemBindingImpl extends MemberListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with these IDs go to slots 4 and 5 of the bindings array. Slots 0 to 3 hold the
        // views that carry data bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.employeeRoleTextView, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    // 0x1 member, 0x2 isCompanyOwner, 0x4 hasNewInvitation, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public MemberItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 must match the array size, since the private constructor reads indices 0 through
        // 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MemberItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (android.view.View) bindings[5]
              , (android.widget.TextView) bindings[2]
              , (android.widget.TextView) bindings[1]
              , (android.widget.TextView) bindings[4]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
              , (com.google.android.material.button.MaterialButton) bindings[3]
              );
        // Clears the tags that mapBindings used to find these views, then tags the root with this
        // binding.
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.itemLayout.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first bind, so the views are filled even before
        // any setter runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setter that runs while bindings execute
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Contact member = this.member;
        boolean isCompanyOwner = this.isCompanyOwner;
        java.lang.Boolean hasNewInvitation = this.hasNewInvitation;
        java.lang.String memberJobTitle = null;
        java.lang.String memberInviteState = null;
        java.lang.String memberFullName = null;
        boolean memberInviteStateIsInvited = false;
        boolean memberFullNameIsEmpty = false;
        java.lang.String remindText = null;
        java.lang.String memberEmail = null;
        boolean androidx_databinding_ViewDataBinding_safeUnbox_hasNewInvitation = false;
        java.lang.String memberDisplayName = null;
        boolean isCompanyOwnerAndHasNewInvitation = false;
        boolean memberNotAccepted = false;
        boolean showRemind = false;
        int remindVisibility = 0;

        // Bits 0x1 and 0x8 mean the member text is recomputed only when the member changed or
        // everything was invalidated.
        if ((dirtyFlags & 0x9L) != 0) {
            if (member != null) {
                // read member.jobTitle
                memberJobTitle = member.getJobTitle();
                // read member.inviteState
                memberInviteState = member.getInviteState();
                // read member.fullName
                memberFullName = member.getFullName();
            }

            // read "INVITED".equals(member.inviteState)
            memberInviteStateIsInvited = "INVITED".equals(memberInviteState);
            if ((dirtyFlags & 0x9L) != 0) {
                if (memberInviteStateIsInvited) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // A null full name, as when member is null, leaves the empty test false, so the title
            // shows the null full name rather than the email.
            if (memberFullName != null) {
                // read member.fullName.isEmpty()
                memberFullNameIsEmpty = memberFullName.isEmpty();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (memberFullNameIsEmpty) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read member.inviteState is INVITED ? actionButton text : resend text
            remindText = memberInviteStateIsInvited ? actionButton.getResources().getString(R.string.company_member_project_remind) : actionButton.getResources().getString(R.string.company_member_project_resend);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            if (isCompanyOwner) {
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x1000L;
            }
        }
        // The email is read only when the full name was empty. For example, a full name of "" sets
        // bit 0x80 and the title becomes the email; a full name of "Ann" sets 0x40 instead, and
        // the email is never read.
        if ((dirtyFlags & 0x80L) != 0 && member != null) {
            // read member.email
            memberEmail = member.getEmail();
        }
        // 0x2000 is set only when isCompanyOwner is true, so the invitation flag is unboxed only
        // for owners. safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0x2000L) != 0) {
            androidx_databinding_ViewDataBinding_safeUnbox_hasNewInvitation = ViewDataBinding.safeUnbox(hasNewInvitation);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // read member.fullName.isEmpty() ? member.email : member.fullName
            memberDisplayName = memberFullNameIsEmpty ? memberEmail : memberFullName;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // read isCompanyOwner && hasNewInvitation
            isCompanyOwnerAndHasNewInvitation = isCompanyOwner ? androidx_databinding_ViewDataBinding_safeUnbox_hasNewInvitation : false;
            if ((dirtyFlags & 0xfL) != 0) {
                if (isCompanyOwnerAndHasNewInvitation) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        // 0x200 means an owner with a new invitation, and only then is the invite state checked.
        // It reads from member again because memberInviteState is filled only when bits 0x9 are
        // dirty, so a change to just the owner or invitation flag leaves it null.
        if ((dirtyFlags & 0x200L) != 0) {
            // read !"ACCEPTED".equals(member.inviteState)
            memberNotAccepted = !"ACCEPTED".equals(member != null ? member.getInviteState() : memberInviteState);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Worked case: owner true, hasNewInvitation true and invite state INVITED give
            // showRemind true, so the button is visible with the remind string. Invite state
            // ACCEPTED, or a non-owner, gives GONE.
            showRemind = isCompanyOwnerAndHasNewInvitation ? memberNotAccepted : false;
            if ((dirtyFlags & 0xfL) != 0) {
                if (showRemind) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read showRemind ? View.VISIBLE : View.GONE
            remindVisibility = showRemind ? View.VISIBLE : View.GONE;
        }
        // A change to only isCompanyOwner or hasNewInvitation skips this block and updates only
        // the actionButton visibility.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, memberJobTitle);
            TextViewBindingAdapter.setText(this.titleText, memberDisplayName);
            TextViewBindingAdapter.setText(this.actionButton, remindText);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.actionButton.setVisibility(remindVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial all-ones value before invalidateAll
            // replaces it with 0x8.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setMember(@Nullable Contact Member) {
        this.member = Member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The ID passed here is the same one setVariable matches for this property.
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setHasNewInvitation(@Nullable java.lang.Boolean HasNewInvitation) {
        this.hasNewInvitation = HasNewInvitation;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setIsCompanyOwner(boolean IsCompanyOwner) {
        this.isCompanyOwner = IsCompanyOwner;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Returns false for any other ID, so the caller can tell that the variable does not belong to
    // this layout.
    if (30 == variableId) {
      setMember((Contact) variable);
    } else if (12 == variableId) {
      setHasNewInvitation((java.lang.Boolean) variable);
    } else if (22 == variableId) {
      setIsCompanyOwner((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }
}
