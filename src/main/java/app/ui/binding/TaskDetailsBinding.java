/*
 * Maps 28 view IDs of a task details screen into a 29-slot array through mapBindings. The
 * constructor casts each slot to its widget type and passes the views to
 * FragmentTaskDetailBinding, with slot 0 as the CoordinatorLayout root. The single dirty flag only
 * records whether a rebind is pending. invalidateAll sets it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.mycrafty.mycrafty.R;

/**
 * Binding for a layout with no bound variables. It only passes the looked-up views to
 * FragmentTaskDetailBinding, so executeBindings() has nothing to write and just clears the flags.
 */
public class TaskDetailsBinding extends FragmentTaskDetailBinding {

    /**
     * No included layouts are used, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Each ID maps to a unique slot from 1 to 28. Slot 0 is left for the root, and the constructor
     * reads the slots by these numbers.
     */
    private static final SparseIntArray viewsIdMap = new SparseIntArray();

    static {
        viewsIdMap.put(R.id.toolbar, 1);
        viewsIdMap.put(R.id.nsv_task_scroll, 2);
        viewsIdMap.put(R.id.progress_loader, 3);
        viewsIdMap.put(R.id.task_name_label, 4);
        viewsIdMap.put(R.id.task_name, 5);
        viewsIdMap.put(R.id.assignee_container, 6);
        viewsIdMap.put(R.id.assignee, 7);
        viewsIdMap.put(R.id.task_desc_label, 8);
        viewsIdMap.put(R.id.task_desc, 9);
        viewsIdMap.put(R.id.deadline_label, 10);
        viewsIdMap.put(R.id.deadline, 11);
        viewsIdMap.put(R.id.add_to_calendar, 12);
        viewsIdMap.put(R.id.repeat_container, 13);
        viewsIdMap.put(R.id.repeat_value, 14);
        viewsIdMap.put(R.id.working_hours_container, 15);
        viewsIdMap.put(R.id.tv_work, 16);
        viewsIdMap.put(R.id.working_hours_entries, 17);
        viewsIdMap.put(R.id.attachment_container, 18);
        viewsIdMap.put(R.id.attachment_entries, 19);
        viewsIdMap.put(R.id.project_container, 20);
        viewsIdMap.put(R.id.project_name, 21);
        viewsIdMap.put(R.id.comments, 22);
        viewsIdMap.put(R.id.taskShowAllCommentsButton, 23);
        viewsIdMap.put(R.id.taskComments, 24);
        viewsIdMap.put(R.id.task_comment_label, 25);
        viewsIdMap.put(R.id.et_task_comment, 26);
        viewsIdMap.put(R.id.taskPostCommentButton, 27);
        viewsIdMap.put(R.id.btn_delete, 28);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    // dirty flag
    private  long mDirtyFlags = -1L;
    public TaskDetailsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size, covering slot 0 for the root plus slots 1 through 28 from
        // viewsIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, includes,
                viewsIdMap));
    }
    private TaskDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order. The first
        // three are slots 12, 7 and 6, for example, so reordering the map requires matching edits
        // here.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[12]
                , (com.google.android.material.chip.Chip) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[18]
                , (com.google.android.material.textview.MaterialTextView) bindings[19]
                , (com.google.android.material.button.MaterialButton) bindings[28]
                , (com.google.android.material.textview.MaterialTextView) bindings[22]
                , (com.google.android.material.textfield.TextInputEditText) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[26]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.LinearLayout) bindings[20]
                , (com.google.android.material.textview.MaterialTextView) bindings[21]
                , (android.widget.LinearLayout) bindings[13]
                , (com.google.android.material.textview.MaterialTextView) bindings[14]
                , (com.google.android.material.textfield.TextInputLayout) bindings[25]
                , (androidx.recyclerview.widget.RecyclerView) bindings[24]
                , (com.google.android.material.textfield.TextInputEditText) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[27]
                , (com.google.android.material.textview.MaterialTextView) bindings[23]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[16]
                , (android.widget.LinearLayout) bindings[15]
                , (com.google.android.material.textview.MaterialTextView) bindings[17]
        );
        // Slot 0 is the root, cast to CoordinatorLayout, and its tag is cleared right after.
        this.rootView = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // invalidateAll() runs last, once every field is set. mDirtyFlags starts at -1 and invalidateAll() makes it 1, so
        // it stays nonzero until the first executeBindings().
        invalidateAll();
    }
    /**
     * @return whether dirty flags are still set
     */
    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll() and executeBindings() write under, so a flag set on another thread
        // is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // marks all bindings dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value would do, because the flag is only ever compared with 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the superclass was given a
        // local field count of 0.
        return false;
    }

    // nothing to bind here; only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false from here until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // No variables exist, so every ID is refused and nothing is stored.
    return false;
  }
}
