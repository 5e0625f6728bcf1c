/*
 * Binds a folder-selection dialog layout rooted at a ConstraintLayout and passes its seven child
 * views to the DialogListBinding superclass. The static table maps each view id to a slot in the
 * array that mapBindings fills from the root, and the constructor reads slots 0 to 7 from that
 * array. No variables are accepted and no expressions are evaluated. The only state is a dirty
 * flag: invalidateAll() sets it, hasPendingBindings() reads it and executeBindings() clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.mycrafty.mycrafty.R;

public class FolderSelectBinding extends DialogListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so hasPendingBindings() reports pending work even before invalidateAll() runs.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // Slot 0 is reserved for the root, so the ids take slots 1 to 7, and mapBindings is asked
        // for 8 slots to match.
        viewsWithIds.put(R.id.iv_parent_dir, 1);
        viewsWithIds.put(R.id.tv_parent_title, 2);
        viewsWithIds.put(R.id.til_folder_new, 3);
        viewsWithIds.put(R.id.tv_folder_new, 4);
        viewsWithIds.put(R.id.rv_folderList, 5);
        viewsWithIds.put(R.id.btn_cancel, 6);
        viewsWithIds.put(R.id.btn_confirm, 7);
    }

    public FolderSelectBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private FolderSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the superclass's parameter order, not in slot order: slot 6
        // (btn_cancel) comes first and slot 1 (iv_parent_dir) third.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (android.widget.ImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already located the views, so the root's layout tag is cleared;
        // setRootTag then stores this binding on the root so that it can be looked up from the
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and then calls requestRebind(), so a new instance starts with pending work.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view values are written; clearing the flags is all that marks the binding as up
            // to date.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings() and invalidateAll() write under, so a flag set on another
            // thread is seen here.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable field is tracked, so a field change never triggers a rebind.
        return false;
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Returns false for every variableId, telling the caller that the variable is not handled.
    return false;
  }
}
