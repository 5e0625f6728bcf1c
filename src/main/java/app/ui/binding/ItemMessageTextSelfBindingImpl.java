/*
 * Data-binds one chat message layout to two variables, the MessageData md and the Boolean
 * sameAsPrevious, without observing anything. Each setter records a dirty bit and requests a
 * rebind, and executeBindings later works from a snapshot of those bits. sameAsPrevious chooses
 * the top margin of the message layout. md supplies the text, the timestamp and the state icon
 * through static helpers in chat.MessageBindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.mycrafty.mycrafty.R;

public class ItemMessageTextSelfBindingImpl extends ItemMessageTextSelfBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so every slot that mapBindings fills comes from views tagged in the
        // layout.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public ItemMessageTextSelfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the FrameLayout root at 0 and the four views handed to the parent
        // constructor at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMessageTextSelfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is registered for observation, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.statusIcon.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.tvMessage.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-bind bit. It lies in both 0x5 and 0x6, so the first pass sets
                // the margin, text, time and icon.
                mDirtyFlags = 0x4L;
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
    public void setMd(@Nullable io.ixvovel.mycrafty.data.database.db.table.MessageData Md) {
        this.md = Md;
        synchronized(this) {
            // Bit 0x2 lies only in mask 0x6, so a new message refreshes the text, time and icon
            // but not the margin.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setSameAsPrevious(@Nullable java.lang.Boolean SameAsPrevious) {
        this.sameAsPrevious = SameAsPrevious;
        synchronized(this) {
            // Bit 0x1 lies only in mask 0x5, so a change of sameAsPrevious alone recomputes just
            // the top margin.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // sameAsPrevious
        java.lang.Boolean sameAsPrevious = this.sameAsPrevious;
        // sameAsPrevious ? stroke_general_small : space_general_medium
        float sameAsPreviousDimension = 0.0f;
        // md
        io.ixvovel.mycrafty.data.database.db.table.MessageData md = this.md;
        // md.text
        java.lang.String mdText = null;

        if ((dirtyFlags & 0x5L) != 0) {

            // A null sameAsPrevious unboxes to false and so takes the space_general_medium branch.
            boolean safeUnboxSameAsPrevious = androidx.databinding.ViewDataBinding.safeUnbox(sameAsPrevious);
            if ((dirtyFlags & 0x5L) != 0) {
                if (safeUnboxSameAsPrevious) {
                    // These branch bits are set only on the local copy and are not tested again in
                    // this method.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            if (safeUnboxSameAsPrevious) {
                // getDimension returns the size in pixels for the current display, so the chosen
                // margin is already scaled when it reaches setTopMargin.
                sameAsPreviousDimension = this.rootLayout.getResources().getDimension(R.dimen.stroke_general_small);
            } else {
                sameAsPreviousDimension = this.rootLayout.getResources().getDimension(R.dimen.space_general_medium);
            }
        }
        // md.timestamp
        long mdTimestamp;
        // Message fields are read only when md changed or on a full bind, and only if md is
        // non-null; otherwise the timestamp falls back to 0 and the text stays null. For example,
        // dirty 0x1 alone gives 0x1 & 0x6 = 0, so md is not read.
        if ((dirtyFlags & 0x6L) != 0 && md != null) {
            // read md.timestamp
            mdTimestamp = md.getTimestamp();
            // read md.text
            mdText = md.getText();
        } else {
            mdTimestamp = 0L;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            chat.MessageBindings.setTopMargin(this.rootLayout, sameAsPreviousDimension);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The icon helper receives md itself, which is null when no message has been set.
            chat.MessageBindings.bindMessageStateIcon(this.statusIcon, md);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, mdText);
            chat.MessageBindings.bindMessageTime(this.tvTime, mdTimestamp);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sameAsPrevious
        flag 1 (0x2L): md
        flag 2 (0x4L): null
        flag 3 (0x8L): sameAsPrevious is false
        flag 4 (0x10L): sameAsPrevious is true
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Ids 29 and 39 are the same ids the setters pass to notifyPropertyChanged; any other id
    // returns false.
    if (29 == variableId) {
      setMd((io.ixvovel.mycrafty.data.database.db.table.MessageData) variable);
    } else if (39 == variableId) {
      setSameAsPrevious((java.lang.Boolean) variable);
    } else {
      return false;
    }
    return true;
  }
}
