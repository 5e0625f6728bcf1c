/*
 * Concrete data binding for the company trade dropdown form step. It maps nine view slots, passes
 * eight of them to DropdownFormBinding and keeps the ConstraintLayout root. Dirty tracking uses a
 * single flag: invalidateAll sets it and requests a rebind, and executeBindings clears it. Because
 * there are no variables or observable fields, there is nothing else to bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import de.mycrafty.mycrafty.R;

public class FragmentCompanyTradeBindingImpl extends DropdownFormBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array size passed to mapBindings, 9, is one more than the largest slot here, 8,
        // because slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.step, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.explanation, 3);
        sViewsWithIds.put(R.id.trade_select, 4);
        sViewsWithIds.put(R.id.trade_options_dropdown, 5);
        sViewsWithIds.put(R.id.clear_button, 6);
        sViewsWithIds.put(R.id.next_button, 7);
        sViewsWithIds.put(R.id.exit_button, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentCompanyTradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCompanyTradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order: clear (6), exit (8), explanation
        // (3), next (7), step (1), title (2), the AutoCompleteTextView (5) and its TextInputLayout
        // (4). The casts fail with ClassCastException if the layout's view types change.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's plain tag and then calling setRootTag leaves the root associated
        // with this binding instead of the layout marker that mapBindings read.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever schedules a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Always false: this layout takes no variables, so every id is reported as not set.
    return false;
  }
}
