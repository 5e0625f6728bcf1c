/*
 * Data binding for a members list screen that fills the inherited list fields from views mapped by
 * id. The public constructor lets mapBindings collect the root and six mapped views into an array.
 * The private constructor casts them into the superclass slots, clears the root's tag and
 * schedules a binding pass. It binds no variables, so a pass only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public class MembersListBinding extends ListContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings; slot 0 is read as the root
     * layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_members_show, 1);
        sViewsWithIds.put(R.id.tv_members_show, 2);
        sViewsWithIds.put(R.id.tv_members_list, 3);
        sViewsWithIds.put(R.id.rv_members_list, 4);
        sViewsWithIds.put(R.id.tv_members_empty, 5);
        sViewsWithIds.put(R.id.fab_members_add, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts nonzero so hasPendingBindings reports work before the first pass; invalidateAll sets
     * it to 1 and executeBindings back to 0.
     */
    private long mDirtyFlags = -1L;

    public MembersListBinding(@NonNull DataBindingComponent root, @NonNull View view) {
        // 7 is the array size: the root plus the six ids above.
        this(root, view, mapBindings(root, view, 7, sIncludes, sViewsWithIds));
    }

    private MembersListBinding(DataBindingComponent root, View view, Object[] views) {
        // Passes the slots in the order the superclass constructor declares its views, not in slot
        // order.
        super(root,
                view,
                0,
                (FloatingActionButton) views[6],
                (LinearLayout) views[1],
                (RecyclerView) views[4],
                (MaterialTextView) views[5],
                (MaterialTextView) views[3],
                (MaterialTextView) views[2]
        );
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Returns false for every id, so this binding accepts no variables.
    return false;
  }
}
