/*
 * Binds a layout that holds four included layout_tv_check rows, typed as SwitchTextBinding, inside
 * a LinearLayout container, plus text views and buttons found by id. Four String setters each set
 * a dirty bit. executeBindings forwards every changed string to one child via setTextRes, then
 * runs each child's own pending bindings. Invalidation, pending checks and the lifecycle owner are
 * passed down to all four children, so the parent and its includes act as one tree.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import de.mycrafty.mycrafty.R;

public class TransferFragmentBinding extends app.ui.binding.EmployeeInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =     new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All four includes sit inside the view at index 1 and take indices 2 to 5 of the ten-slot
        // bindings array.
        sIncludes.setIncludes(1
            , new String[] {"layout_tv_check", "layout_tv_check", "layout_tv_check", "layout_tv_check"}
            , new int[] {2, 3, 4, 5}
            , new int[] {R.layout.layout_tv_check,
                R.layout.layout_tv_check,
                R.layout.layout_tv_check,
                R.layout.layout_tv_check});
        // Four more views are found by id alone, at indices 6 to 9; index 0 is the root
        // ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_transfer_hint, 6);
        sViewsWithIds.put(R.id.tv_transfer_title, 7);
        sViewsWithIds.put(R.id.btn_transfer_confirm, 8);
        sViewsWithIds.put(R.id.btn_transfer_skip, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // runtime flag for identifying dirty expressions
    private long mDirtyFlags = -1L;

    public TransferFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TransferFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (app.ui.binding.SwitchTextBinding) bindings[3]
            , (app.ui.binding.SwitchTextBinding) bindings[4]
            , (app.ui.binding.SwitchTextBinding) bindings[2]
            , (app.ui.binding.SwitchTextBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            );
        // Links each included binding to this one so their rebind requests go through this
        // binding.
        setContainedBinding(this.addressInput);
        setContainedBinding(this.billingInput);
        setContainedBinding(this.employeeInput);
        setContainedBinding(this.infoInput);
        this.container.setTag(null);
        // The root is index 0 of the bindings array and is kept privately; only its tag is
        // cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the invalidate-all bit and is part of every mask in executeBindings;
                // the children are invalidated too, so the whole tree rebinds.
                mDirtyFlags = 0x100L;
        }
        billingInput.invalidateAll();
        employeeInput.invalidateAll();
        addressInput.invalidateAll();
        infoInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any child still has work.
        if (billingInput.hasPendingBindings()) {
            return true;
        }
        if (employeeInput.hasPendingBindings()) {
            return true;
        }
        if (addressInput.hasPendingBindings()) {
            return true;
        }
        if (infoInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setAddressText(@Nullable java.lang.String addressText) {
        this.addressText = addressText;
        synchronized(this) {
            // One bit per string: 0x10 employee, 0x20 address, 0x40 info, 0x80 billing.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setBillingText(@Nullable java.lang.String billingText) {
        this.billingText = billingText;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setEmployeeText(@Nullable java.lang.String employeeText) {
        this.employeeText = employeeText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setInfoText(@Nullable java.lang.String infoText) {
        this.infoText = infoText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Children get the same owner, so any lifecycle-aware work inside them follows this
        // binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        billingInput.setLifecycleOwner(lifecycleOwner);
        employeeInput.setLifecycleOwner(lifecycleOwner);
        addressInput.setLifecycleOwner(lifecycleOwner);
        infoInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 map to bits 0x1 to 0x8; any other id is not handled and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckTvOne((app.ui.binding.SwitchTextBinding) object, fieldId);
            case 1 :
                return onChangeCheckTvTwo((app.ui.binding.SwitchTextBinding) object, fieldId);
            case 2 :
                return onChangeCheckTvThree((app.ui.binding.SwitchTextBinding) object, fieldId);
            case 3 :
                return onChangeCheckTvFour((app.ui.binding.SwitchTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckTvOne(app.ui.binding.SwitchTextBinding CheckTvOne, int fieldId) {
            // Only field id 0 marks this binding dirty and returns true to ask for a rebind; any
            // other field id is ignored.
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeCheckTvTwo(app.ui.binding.SwitchTextBinding CheckTvTwo, int fieldId) {
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeCheckTvThree(app.ui.binding.SwitchTextBinding CheckTvThree, int fieldId) {
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeCheckTvFour(app.ui.binding.SwitchTextBinding CheckTvFour, int fieldId) {
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so the whole pass uses one consistent set of values.
        java.lang.String employeeText = this.employeeText;
        java.lang.String addressText = this.addressText;
        java.lang.String infoText = this.infoText;
        java.lang.String billingText = this.billingText;

        // Mask 0x180 is billingText or invalidate-all; e.g. after only setBillingText the flags
        // are 0x80, so only billingInput is updated here and the other three children are skipped.
        if ((dirtyFlags & 0x180L) != 0) {

            this.billingInput.setTextRes(billingText);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.employeeInput.setTextRes(employeeText);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            this.addressInput.setTextRes(addressText);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.infoInput.setTextRes(infoText);
        }
        // Runs after the setTextRes calls so each child renders its new string in this same pass
        // instead of waiting for its own rebind.
        androidx.databinding.ViewDataBinding.executeBindingsOn(billingInput);
        androidx.databinding.ViewDataBinding.executeBindingsOn(employeeInput);
        androidx.databinding.ViewDataBinding.executeBindingsOn(addressInput);
        androidx.databinding.ViewDataBinding.executeBindingsOn(infoInput);
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // The four known ids call their typed setter and return true; any other id returns false.
    if (2 == variableId) {
      setAddressText((java.lang.String) variable);
    } else if (4 == variableId) {
      setBillingText((java.lang.String) variable);
    } else if (10 == variableId) {
      setEmployeeText((java.lang.String) variable);
    } else if (16 == variableId) {
      setInfoText((java.lang.String) variable);
    } else {
      return false;
    }
    return true;
  }
}
