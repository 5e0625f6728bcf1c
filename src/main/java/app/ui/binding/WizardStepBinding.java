/*
 * Holds the views of one form step, all located by id through sViewsWithIds: step, title,
 * explanation, a text input layout with its edit field, and next and exit buttons. The superclass
 * constructor receives them in its own parameter order rather than slot order, so the indices
 * passed there must agree with the ids mapped below. No variable is accepted and no observable
 * field is registered, so callers work with the superclass view fields directly.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

/**
 * Seven views taken from bindings[1] to bindings[7] with no binding expressions. executeBindings() therefore
 * only clears the flags and never touches a view.
 */
public class WizardStepBinding extends TextInputFormBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to the slot used in the super call below; changing a number here means
        // changing the matching bindings[] index there.
        sViewsWithIds.put(R.id.step, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.explanation, 3);
        sViewsWithIds.put(R.id.text_input_layout, 4);
        sViewsWithIds.put(R.id.company_name, 5);
        sViewsWithIds.put(R.id.next_button, 6);
        sViewsWithIds.put(R.id.exit_button, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starting at -1 makes hasPendingBindings() true even before the constructor's invalidateAll()
     * sets the value to 1.
     */
    private long mDirtyFlags = -1L;

    public WizardStepBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // There are 8 slots: the root at 0 and seven views at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WizardStepBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // For example, bindings[5], the view registered for R.id.company_name, is passed first as
        // the TextInputEditText, and bindings[7], the exit_button view, is passed second.
        super(bindingComponent, root, 0, (TextInputEditText) bindings[5], (MaterialButton) bindings[7], (MaterialTextView) bindings[3], (MaterialButton) bindings[6], (MaterialTextView) bindings[1], (TextInputLayout) bindings[4], (MaterialTextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag this class uses. Any nonzero value makes hasPendingBindings() return true until
            // executeBindings() runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all the pass does; afterwards hasPendingBindings() returns false.
            mDirtyFlags = 0;
        }
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // This binding declares no variables, so every setVariable call is rejected.
    return false;
  }
}
