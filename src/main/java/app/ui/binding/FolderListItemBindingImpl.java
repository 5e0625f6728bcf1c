/*
 * Binds one folder row, where a FileData and a sub-element count drive an avatar image, a name
 * view and a timestamp view inside a card. Each setter stores its value, marks its bit in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * the bits and refreshes only the views those bits affect. invalidateAll sets its own bit so that
 * the next pass refreshes everything.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.files.FileViewHelper;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.database.db.table.FileData;

public class FolderListItemBindingImpl extends FileElementBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the layout at slot 4 is found by resource id. Slots 0 to 3 are the bound views,
        // located through their tags and cleared of them in the constructor.
        sViewsWithIds.put(R.id.constraintLayout, 4);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public FolderListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots match the indices 0 to 4 that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FolderListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means this binding observes nothing itself, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.avatarView.setTag(null);
        this.nameView.setTag(null);
        this.timestampView.setTag(null);


        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them, leaving just bit 0x4. Every check in
                // executeBindings includes that bit.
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
    public void setFileData(FileData fileData) {
        this.fileData = fileData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 11 is the same variable id that setVariable routes to setFileData, and 43 below likewise
        // matches setSubElementCount.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setSubElementCount(int subElementCount) {
        this.subElementCount = subElementCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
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
            // The flags are copied and cleared inside the lock. A setter running meanwhile then
            // sets its bit for the next pass, and that change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String fileDataName = null;
        int subElementCount = this.subElementCount;
        io.ixvovel.mycrafty.data.database.db.table.FileData fileData = this.fileData;

        if ((dirtyFlags & 0x7L) != 0) {


            // The name is read only when fileData or a full refresh is pending (mask 0x6). A null
            // fileData leaves the name null, which also clears the name text and the content
            // description.
            if ((dirtyFlags & 0x6L) != 0) {

                if (fileData != null) {
                    // read fileData.name
                    fileDataName = fileData.getName();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The content description is set only when the build SDK level is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                avatarView.setContentDescription(fileDataName);
            }
            FileViewHelper.setFolderIcon(this.avatarView, fileData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, fileDataName);
        }
        // The timestamp depends on both values, so any bit triggers it. For example,
        // setSubElementCount(3) sets only 0x1: the name and icon are skipped and only this view is
        // redrawn, using the current fileData and 3.
        if ((dirtyFlags & 0x7L) != 0) {

            FileViewHelper.setDateAndSize(this.timestampView, fileData, subElementCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subElementCount
        flag 1 (0x2L): fileData
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Unknown ids return false, so the caller can tell that this layout does not use the variable.
    if (11 == variableId) {
      setFileData((FileData) variable);
    } else if (43 == variableId) {
      setSubElementCount((Integer) variable);
    } else {
      return false;
    }
    return true;
  }
}
