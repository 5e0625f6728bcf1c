/*
 * Binds a layout with seven id-mapped views (an app bar, a toolbar, two text inputs with their
 * layouts, and a button) to the ProjectEditBinding fields. It declares no variables and observes
 * no fields. The public constructor scans the root once with mapBindings into an eight-slot array:
 * slot 0 is the root and slots 1 to 7 follow sViewsWithIds. The private constructor casts those
 * slots into the superclass. The dirty-flag methods only track whether a rebind is pending,
 * because executeBindings writes nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.mycrafty.mycrafty.R;

public class DateRangeBinding extends ProjectEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns; the private
        // constructor reads the slots by these numbers, so changing a number means changing the
        // matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.start_time_label, 3);
        sViewsWithIds.put(R.id.start_time, 4);
        sViewsWithIds.put(R.id.end_time_label, 5);
        sViewsWithIds.put(R.id.end_time, 6);
        sViewsWithIds.put(R.id.next_button, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll replaces the value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public DateRangeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DateRangeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (TextInputEditText) bindings[6]
                , (TextInputLayout) bindings[5]
                , (MaterialButton) bindings[7]
                , (TextInputEditText) bindings[4]
                , (TextInputLayout) bindings[3]
                , (Toolbar) bindings[2]
        );
        this.rootView = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings read to find the root, before setRootTag
        // stores this binding on it.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This only clears the pending state; the layout has no bound expressions, so there is
            // nothing to write.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // No variable id is accepted, so every call returns false.
    return false;
  }
}
