/*
 * Concrete data binding for a layout with no variables or expressions: the constructor maps the
 * view tree into a 19-slot array, hands slots 1 to 18 to the superclass constructor as typed
 * views, and keeps slot 0 as the root. Because setVariable accepts no id and executeBindings only
 * clears the dirty flag, a binding pass does nothing beyond marking itself clean. Dirty state
 * lives in mDirtyFlags and every read or write of it is guarded by this object's monitor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public class ExternalInviteBinding extends MembersSearchBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills; slot 0 is kept for the
        // root, so these 18 ids take slots 1 to 18 and the size passed below is 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_external_header, 1);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_external_description, 2);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.til_external_input, 3);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.et_external_input, 4);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.cl_external_links, 5);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.btn_external_invite, 6);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.divider1, 7);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.sv_external_links, 8);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_external_whatsapp, 9);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_external_messages, 10);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_external_face, 11);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_external_copy, 12);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_external_more, 13);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.cl_external_suggestions, 14);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_external_suggestion, 15);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.divider2, 16);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.rv_external_search, 17);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.progress, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x1, and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;
    public ExternalInviteBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 19, sIncludes, sViewsWithIds));
    }
    private ExternalInviteBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order, so the first
        // argument is slot 6; each cast must match the view mapped to that slot or construction
        // throws ClassCastException.
        super(_bindingComponent, _root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.ProgressBar) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.ScrollView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag tags the root view with this binding, which is
        // how the binding can later be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now; until it runs, hasPendingBindings
        // reports true.
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; only executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field count passed to the superclass is 0, so there is no observed field whose
        // change could be handled.
        return false;
    }





    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flags is the whole binding step.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Every variable id is rejected, telling the caller this layout has no variable with that id.
    return false;
  }
}
