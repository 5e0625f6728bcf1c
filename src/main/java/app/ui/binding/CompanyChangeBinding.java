/*
 * Binds a layout with a ConstraintLayout root to the view fields that AbstractMessageHeaderBinding
 * holds, so callers reach its icon, title, hint, three buttons and progress bar through the
 * superclass. It has no bindable variables: setVariable ignores its value, onFieldChange never
 * reports a change, and executeBindings only clears the dirty flag. mDirtyFlags is the only state.
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reads it, and executeBindings
 * resets it, each under the object's own lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class CompanyChangeBinding extends AbstractMessageHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the array that mapBindings fills. Slot 0 is the
        // root, so these eight views take slots 1 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.cl_change_container, 1);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.iv_change_icon, 2);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_change_title, 3);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.company_template_hint, 4);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.btn_change_confirm, 5);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.btn_change_decline, 6);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.btn_change_later, 7);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.progress, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CompanyChangeBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the array size. It must cover slot 0 plus the eight slots in sViewsWithIds, or
        // a mapped index falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CompanyChangeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // react to. Each cast takes a view by the slot it got in the static block; for example,
        // bindings[5] is the confirm button. The argument order must follow the superclass
        // constructor, not the slot order.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding in the root's tag, so the binding can later be recovered
        // from the view.
        setRootTag(root);
        // Marking everything dirty at the end of construction makes the first scheduled pass run
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set here. Any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all 64 bits set, so this returns true even before the
            // constructor's invalidateAll narrows it to 0x1. It returns false only after
            // executeBindings writes 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, yet every id is reported as set and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps a concurrent invalidation from
            // being lost halfway through. Nothing else is bound, so this reset is the whole
            // rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
