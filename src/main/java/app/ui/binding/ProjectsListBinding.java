/*
 * Binds the projects list layout to ChatChannelsBinding's fields and embeds an included
 * search_view layout as a child binding. Construction maps six slots (the root, the include and
 * four id-mapped views), registers the include and then invalidates. After that, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to searchBar, so the
 * include is handled together with this binding. The only observed field is 0, the include itself,
 * and a change there sets bit 0x1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import de.mycrafty.mycrafty.R;

public class ProjectsListBinding extends ChatChannelsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Declares that the root (index 0) contains one include of R.layout.search_view, and that
        // the include's binding goes into slot 1.
        sIncludes.setIncludes(0, new String[] {"search_view"}, new int[] {1}, new int[] {R.layout.search_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.projectsList, 2);
        sViewsWithIds.put(R.id.listProgressBar, 3);
        sViewsWithIds.put(R.id.content_empty_state, 4);
        sViewsWithIds.put(R.id.identifierTextView, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public ProjectsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProjectsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves observed field 0, which onFieldChange routes to
        // onChangeViewModel.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (ProgressBar) bindings[3]
                , (RecyclerView) bindings[2]
                , (SearchViewBinding) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Registers searchBar as a binding contained in this one.
        setContainedBinding(this.searchBar);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; 0x1 is left for changes reported by the observed
                // include.
                mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty state, so it must be invalidated separately.
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are clear.
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the include uses the same lifecycle owner as this binding.
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field 0 is observed, and the cast assumes it always holds the included
                // SearchViewBinding.
                return onChangeViewModel((SearchViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SearchViewBinding ViewModel, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for a change of all properties
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                // Returning true marks the change as handled, which leads the base class to
                // request a rebind.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings in the same pass; this binding itself writes nothing
        // to its views.
        ViewDataBinding.executeBindingsOn(searchBar);
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // No variables are declared, so every id is rejected.
    return false;
  }
}
