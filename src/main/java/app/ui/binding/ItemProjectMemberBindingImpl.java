/*
 * Fills a project member row from a Contact and shows or hides the status text from
 * showPendingHeader. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings takes and clears the bits, then rewrites only the views whose mask matches. The
 * constructor ends with invalidateAll, whose 0x8 bit is in both masks, so the first pass writes
 * every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import contacts3.ContactInviteViews;
import io.ixvovel.mycrafty.data.model.Contact;

/**
 * Binds a project member row (layout item_project_member): name, role, phone and e-mail of the
 * member, and the pending header above the row. Dirty bits: 0x1 isAdmin, 0x2 member,
 * 0x4 showPendingHeader, 0x8 everything.
 */
public class ItemProjectMemberBindingImpl extends ItemProjectMemberBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 0x8.
   */
  private long mDirtyFlags = -1L;

  /**
   * With both tables null, all seven views are found by their tags, and the count 7 must stay
   * above the highest slot, 6.
   */
  public ItemProjectMemberBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot 0 is the root, 1 the avatar, 2 to 6 the name, role, phone, e-mail and status texts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemProjectMemberBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1],
        (MaterialTextView) bindings[2], (MaterialTextView) bindings[3],
        (MaterialTextView) bindings[4], (MaterialTextView) bindings[5],
        (MaterialTextView) bindings[6]);
    // The tags used for mapping are cleared once each view is held in its field.
    this.rootLayout.setTag(null);
    this.avatarImage.setTag(null);
    this.nameText.setTag(null);
    this.roleText.setTag(null);
    this.phoneText.setTag(null);
    this.emailText.setTag(null);
    this.statusText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The ids match those the setters pass to notifyPropertyChanged. Any other id returns false,
    // so the caller learns the variable is not in this layout.
    if (20 == variableId) {
      setIsAdmin((Boolean) variable);
    } else if (30 == variableId) {
      setMember((Contact) variable);
    } else if (41 == variableId) {
      setShowPendingHeader((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setIsAdmin(@Nullable Boolean isAdmin) {
    this.isAdmin = isAdmin;
    synchronized (this) {
      // Bit 0x1 is in neither mask in executeBindings, so changing isAdmin alone writes no view.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setMember(@Nullable Contact member) {
    this.member = member;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public void setShowPendingHeader(@Nullable Boolean showPendingHeader) {
    this.showPendingHeader = showPendingHeader;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The bits are copied and cleared under the lock, so a setter called during the pass keeps its
    // bit for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Contact member = this.member;
    // 0xa is a member change (0x2) or a full pass (0x8). A null member clears the name, phone,
    // e-mail and role texts.
    if ((dirtyFlags & 0xaL) != 0) {
      String fullName = member != null ? member.getFullName() : null;
      String mobile = member != null ? member.getMobile() : null;
      String email = member != null ? member.getEmail() : null;
      TextViewBindingAdapter.setText(this.nameText, fullName);
      TextViewBindingAdapter.setText(this.phoneText, mobile);
      TextViewBindingAdapter.setText(this.emailText, email);
      if (member != null) {
        // The int overload of setText loads the role as a string resource.
        this.roleText.setText(member.getRoleStringResId());
      } else {
        TextViewBindingAdapter.setText(this.roleText, null);
      }
      // The icon binder receives member itself, which may be null.
      ContactInviteViews.bindInviteIcon(this.avatarImage, member);
    }
    // 0xc is a showPendingHeader change (0x4) or a full pass. safeUnbox turns null into false, so
    // true gives VISIBLE while null or false gives GONE.
    if ((dirtyFlags & 0xcL) != 0) {
      // The pending header shows only above the first pending member.
      this.statusText.setVisibility(
          ViewDataBinding.safeUnbox(showPendingHeader) ? View.VISIBLE : View.GONE);
    }
  }
}
