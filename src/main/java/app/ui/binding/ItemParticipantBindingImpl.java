/*
 * Binds the participant row layout to ParticipantItemBinding's four views, an image and three
 * material text views, which mapBindings finds by id. There are no variables and no observed
 * fields. The dirty-flag bookkeeping therefore only reports whether a rebind was requested, and
 * executeBindings writes nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public class ItemParticipantBindingImpl extends ParticipantItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor; slot 0 is the root,
        // which is why mapBindings is asked for five entries.
        sViewsWithIds.put(R.id.tv_participant_icon, 1);
        sViewsWithIds.put(R.id.iv_participant_status, 2);
        sViewsWithIds.put(R.id.tv_participant_name, 3);
        sViewsWithIds.put(R.id.tv_participant_status, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Every bit stays set until invalidateAll stores 0x1 during construction.
     */
    private long mDirtyFlags = -1L;

    public ItemParticipantBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemParticipantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no field is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[4]
        );
        this.rootView = (ConstraintLayout) bindings[0];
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
            // This only clears the flags, because no expression is bound to any view.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Rejects every variable id.
    return false;
  }
}
