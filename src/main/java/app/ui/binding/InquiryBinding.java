/*
 * Binds a form layout with a NestedScrollView root to the view fields of AbstractEditFormBinding:
 * a help icon and text, three step labels, name and city inputs with their layouts, and a primary
 * button. It has no variables. setVariable drops its value, onFieldChange never reacts, and
 * executeBindings only clears the dirty flag. The constructor maps views into slots, passes them
 * up, tags the root and invalidates. After that, mDirtyFlags alone decides whether a rebind is
 * pending.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class InquiryBinding extends AbstractEditFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 10. Slot 0 is reserved for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.iv_inquiry_help, 1);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_inquiry_help, 2);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_inquiry_step1, 3);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.til_inquiry_name, 4);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.et_inquiry_name, 5);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.til_inquiry_city, 6);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.et_inquiry_city, 7);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_inquiry_step2, 8);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_inquiry_step3, 9);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.btn_inquiry_primary, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public InquiryBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 covers the root slot plus the ten mapped views. Adding a view to the table means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private InquiryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not the slots. The button at
        // bindings[10] comes first, and the city input (7) precedes the name input (5). Swapping
        // two same-typed arguments would still compile but bind the wrong view. The 0 means no
        // observed local fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Storing the binding in the root's tag lets the binding be recovered from the view later.
        setRootTag(root);
        // The constructor ends dirty, so the first pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is nothing to bind selectively.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-bits value makes this true before the constructor runs
            // invalidateAll. It turns false only after executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set even though no variable exists and the value is ignored.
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
            // Resetting under the lock pairs with invalidateAll. This reset is the entire effect
            // of a rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
