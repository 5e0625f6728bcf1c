/*
 * Fills a members screen binding from a 15-view layout and keeps one value, isCreationMode, in
 * sync with subtitleText's visibility. The setter marks its bit and requests a rebind.
 * executeBindings then copies and clears the flags under the lock and applies VISIBLE or GONE.
 * Every other view is only collected and handed to ProjectFragmentBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

/**
 * Binds the members screen. Its only variable, isCreationMode, controls whether subtitleText
 * is shown. Bits: 0x1 isCreationMode, 0x2 full invalidation.
 */
public class MembersBinding extends ProjectFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 2 to 14. Slot 0 is the root and slot 1 is subtitleText, the only tagged
     * views, which gives mapBindings its count of 15.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_members_container, 2);
        sViewsWithIds.put(R.id.ll_member_title, 3);
        sViewsWithIds.put(R.id.tv_member_invite, 4);
        sViewsWithIds.put(R.id.til_member_search, 5);
        sViewsWithIds.put(R.id.et_member_search, 6);
        sViewsWithIds.put(R.id.tv_members_description, 7);
        sViewsWithIds.put(R.id.rv_members_list, 8);
        sViewsWithIds.put(R.id.tv_members_empty, 9);
        sViewsWithIds.put(R.id.pb_members_progress, 10);
        sViewsWithIds.put(R.id.shadow, 11);
        sViewsWithIds.put(R.id.cl_members_invite, 12);
        sViewsWithIds.put(R.id.tv_members_invite, 13);
        sViewsWithIds.put(R.id.btn_members_invite, 14);
    }

    private final ConstraintLayout root;

    public MembersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MembersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed. Arguments are matched by position, so the
        // five MaterialTextView casts could be swapped without a compile error; each index must
        // stay with its parameter.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[14]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[12]
            , (TextInputEditText) bindings[6]
            , (LinearLayout) bindings[3]
            , (ProgressBar) bindings[10]
            , (RecyclerView) bindings[8]
            , (View) bindings[11]
            , (TextInputLayout) bindings[5]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[7]
            , (MaterialTextView) bindings[9]
            , (MaterialTextView) bindings[13]
        );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2, so the first pass sets subtitleText's
        // visibility even if isCreationMode was never set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void setIsCreationMode(Boolean isCreationMode) {
        this.isCreationMode = isCreationMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 belongs to mask 0x3, so a full refresh applies the visibility again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0L;
        }
        Boolean isCreationMode = this.isCreationMode;
        int isCreationModeViewVISIBLEViewGONE = 0;

        // Example: true gives VISIBLE. False or null, which safeUnbox turns into false, gives
        // GONE, and that takes subtitleText out of the layout entirely.
        if ((dirtyFlags & 0x3L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isCreationMode)
                boolean isCreationModeAndroidxDatabindingViewDataBindingSafeUnboxIsCreationMode = safeUnbox(isCreationMode);
                if((dirtyFlags & 0x3L) != 0) {
                    if(isCreationModeAndroidxDatabindingViewDataBindingSafeUnboxIsCreationMode) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isCreationMode) ? View.VISIBLE : View.GONE
                    isCreationModeViewVISIBLEViewGONE = isCreationModeAndroidxDatabindingViewDataBindingSafeUnboxIsCreationMode ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs when either bit of 0x3 is set, so it covers both a setter call and a full
            // refresh.
            this.subtitleText.setVisibility(isCreationModeViewVISIBLEViewGONE);
        }
    }

    // bit set of bindings that still have to be re-evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Only id 23 is accepted. Any other id returns false and stores nothing.
    if (23 == variableId) {
      setIsCreationMode((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }
}
