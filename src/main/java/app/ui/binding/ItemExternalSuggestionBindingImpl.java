/*
 * Concrete binding for the suggestion row. It maps the root and three tagged views and records
 * which variables changed as bits in mDirtyFlags. executeBindings then applies the email text and
 * the invited-dependent visibility of the icon and the label. Setters store the value, set their
 * bit, notify observers and request a rebind; invalidateAll sets a bit that forces both updates.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public class ItemExternalSuggestionBindingImpl extends ItemExternalSuggestionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No id table is given, so the four views are found by the binding tags in the layout, with
     * the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks an email change, 0x2 an invited-flag change and 0x4 a full invalidate; the
     * starting value of -1 means everything is pending.
     */
    private long mDirtyFlags = -1;

    public ItemExternalSuggestionBindingImpl(DataBindingComponent bindingComponent,
                                             View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root,
                4, sIncludes, sViewsWithIds));
    }

    private ItemExternalSuggestionBindingImpl(DataBindingComponent bindingComponent,
                                              View root, Object[] bindings) {
        // Slot order differs from constructor order: slot 2 is the icon, slot 3 the invited label
        // and slot 1 the email text.
        super(bindingComponent, root, 0, (ImageView) bindings[2],
                (MaterialTextView) bindings[3], (MaterialTextView) bindings[1]);
        // Clearing the tags removes the binding markers from the views once mapping is done.
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.invitedLabel.setTag(null);
        this.emailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidate bit, which both masks in executeBindings include, so
            // both groups of views are refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public void setEmail(String Email) {
        this.email = Email;
        synchronized (this) {
            // ORs the bit so that a pending invited-flag change is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setIsAlreadyInvited(Boolean IsAlreadyInvited) {
        this.isAlreadyInvited = IsAlreadyInvited;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter running at the same time
            // marks a fresh change for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emailVal = this.email;
        java.lang.Boolean isAlreadyInvitedVal = this.isAlreadyInvited;

        int isAlreadyInvitedJavaLangObjectNull = 0;
        int isAlreadyInvitedBooleanTrueIconInvitedLabelInvisible = 0;

        boolean isAlreadyInvitedBooleanTrue = false;
        // Mask 0x6 is the invited-flag bit or a full invalidate; for example, after only setEmail
        // the flags are 0x1 and this block is skipped. safeUnbox turns a null flag into false, so
        // an unset flag shows the icon and hides the label.
        if ((dirtyFlags & 0x6L) != 0) {
            // read safeUnbox(isAlreadyInvited)
            isAlreadyInvitedBooleanTrue = androidx.databinding.ViewDataBinding
                    .safeUnbox(isAlreadyInvitedVal);
            if ((dirtyFlags & 0x6L) != 0) {
                if (isAlreadyInvitedBooleanTrue) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }

            // read safeUnbox(isAlreadyInvited) ? View.GONE : View.VISIBLE
            isAlreadyInvitedJavaLangObjectNull = isAlreadyInvitedBooleanTrue
                    ? android.view.View.GONE : android.view.View.VISIBLE;
            // read safeUnbox(isAlreadyInvited) ? View.VISIBLE : View.INVISIBLE
            isAlreadyInvitedBooleanTrueIconInvitedLabelInvisible = isAlreadyInvitedBooleanTrue
                    ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.icon.setVisibility(isAlreadyInvitedJavaLangObjectNull);
            // When not invited the label is INVISIBLE rather than GONE, so it keeps its layout
            // space; the icon is GONE when invited.
            this.invitedLabel.setVisibility(isAlreadyInvitedBooleanTrueIconInvitedLabelInvisible);
        }
        // Mask 0x5 is the email bit or a full invalidate.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, emailVal);
        }
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Accepts variable ids 9 and 21, the same ids the setters pass to notifyPropertyChanged; any
    // other id returns false.
    if (9 == variableId) {
      setEmail((String) variable);
    } else if (21 == variableId) {
      setIsAlreadyInvited((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }
}
