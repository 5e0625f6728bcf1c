/*
 * Data binding for a row with a text view and a switch, whose text comes from the textRes
 * variable. setTextRes, or setVariable with id 46, stores the string and marks bit 0x1;
 * invalidateAll marks 0x2; executeBindings applies the text whenever either bit is set. The switch
 * is only mapped into its field and is never bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.mycrafty.mycrafty.R;

public class LayoutTvCheckBindingImpl extends SwitchTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the switch is mapped by view id, to slot 2; the text view comes from its binding
        // tag into slot 1, and slot 0 is the root, hence three slots.
        sViewsWithIds.put(R.id.cb, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;
    public LayoutTvCheckBindingImpl(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutTvCheckBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the text view's binding tag once mapBindings has placed it.
        this.textView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, which executeBindings treats the same as a changed textRes.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }


    @Override
    public void setTextRes(@Nullable String textRes) {
        this.mTextRes = textRes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 46 is the same id setVariable routes to this setter.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textRes = this.mTextRes;

        // Mask 0x3 covers both bits. Example: right after construction the flags are 0x2, so the
        // text is set from mTextRes even if setTextRes was never called; a later setTextRes sets
        // 0x1 and the text is set again.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.textView, textRes);
        }
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    if (46 == variableId) {
      // The value is cast to String, so an object of another type throws ClassCastException.
      setTextRes((String) variable);
    } else {
      return false;
    }
    return true;
  }
}
