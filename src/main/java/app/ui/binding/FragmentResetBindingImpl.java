/*
 * Data-binds the password reset layout to an AuthenticationActivity variable. It observes the
 * activity's binding, that binding's view model and two of the view model's LiveData fields, and
 * pushes their values into the input field and its error layout. setActivity and onFieldChange set
 * bits in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the lock and refreshes only the views whose inputs are dirty. Typed text flows back through
 * textAttrChanged, and a button click reaches the activity through onItemClick.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity;
import io.ixvovel.mycrafty.ui.authentication.AuthenticationViewModel;

import ui.callback.PositionClickListener;

public class FragmentResetBindingImpl extends FragmentResetBinding implements PositionClickListener.OnPositionClick {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 4 of the mapped bindings array is filled by this id lookup; slots 0 to 3 come from
        // views tagged in the layout, giving the five slots mapBindings is asked for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_reset_explanation, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created once in the constructor and attached to the button during the first full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the input's text changes. It reads the current text and writes it into the
        // view model, walking activity, its binding and its view model, and does nothing if any
        // link in that chain or the LiveData is null.
        @Override
        public void onChange() {
            // Inverse of activity.binding.getViewModel().resetInput.getValue()
            //         is activity.binding.getViewModel().resetInput.setValue((java.lang.String) callbackArg_0)
            java.lang.String textAuthenticationBindingInputGetTextString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(input);
            // activity != null
            boolean activityJavaLangObjectNull = false;
            // activity.binding
            AuthActivityBinding activityBinding = null;
            // activity.binding != null
            boolean activityBindingJavaLangObjectNull = false;
            // activity.binding.getViewModel()
            AuthenticationViewModel bindingGetViewModel = null;
            // activity.binding.getViewModel() != null
            boolean bindingGetViewModelJavaLangObjectNull = false;
            // activity.binding.getViewModel().resetInput
            MutableLiveData<java.lang.String> bindingGetViewModelResetInput = null;
            // activity.binding.getViewModel().resetInput != null
            boolean bindingGetViewModelResetInputJavaLangObjectNull = false;

            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {

                activityBinding = activity.binding;

                activityBindingJavaLangObjectNull = (activityBinding) != (null);
                if (activityBindingJavaLangObjectNull) {

                    bindingGetViewModel = activityBinding.getViewModel();

                    bindingGetViewModelJavaLangObjectNull = (bindingGetViewModel) != (null);
                    if (bindingGetViewModelJavaLangObjectNull) {

                        // The value goes into generalError, the same LiveData that executeBindings
                        // reads for the input's text and observes in slot 0.
                        bindingGetViewModelResetInput = bindingGetViewModel.generalError;

                        bindingGetViewModelResetInputJavaLangObjectNull = (bindingGetViewModelResetInput) != (null);
                        if (bindingGetViewModelResetInputJavaLangObjectNull) {

                            bindingGetViewModelResetInput.setValue(textAuthenticationBindingInputGetTextString);
                        }
                    }
                }
            }
        }
    };

    public FragmentResetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root and the mapped views into a five-slot array that the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentResetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: slot 0 for the input LiveData, slot 1 for
        // the error LiveData and slot 2 for the activity's binding, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.button.setTag(null);
        this.input.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with the full-bind bit and schedules
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, yet it falls inside every mask used in executeBindings (0x3f,
                // 0x3d, 0x3e), so one full bind refreshes the listeners, the text and the error
                // together.
                mDirtyFlags = 0x20L;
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
    public void setActivity(@Nullable AuthenticationActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x8 lies in both 0x3d and 0x3e, so setting the activity makes the next pass
            // recompute both the input text and the error state.
            mDirtyFlags |= 0x8L;
        }
        // 1 is the same variable id that setVariable routes to setActivity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration or updateRegistration in
        // executeBindings; returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTextLiveData((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeErrorLiveData((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeActivity((AuthActivityBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextLiveData(MutableLiveData<java.lang.String> TextLiveData, int fieldId) {
        // fieldId 0 means the whole value changed. It sets bit 0x1, which lies outside 0x3e, so
        // only the input text is refreshed, not the error.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorLiveData(MutableLiveData<java.lang.String> ErrorLiveData, int fieldId) {
        // Sets bit 0x2, which lies outside 0x3d, so an error change refreshes only the error
        // layout and leaves the input text alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivity(AuthActivityBinding Activity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthenticationActivity activity = this.activity;
        // activity.binding.getViewModel().resetInput.getValue()
        java.lang.String resetInputGetValue = null;
        // activity.binding.getViewModel().resetError.getValue()
        java.lang.String resetErrorGetValue = null;
        // resetError.length() > 0
        boolean resetErrorLengthJavaLangLengthInt0 = false;
        // activity.binding
        AuthActivityBinding activityBinding = null;
        // activity.binding.getViewModel()
        AuthenticationViewModel bindingGetViewModel = null;
        // activity.binding.getViewModel().resetInput
        MutableLiveData<java.lang.String> bindingGetViewModelResetInput = null;
        // activity.binding.getViewModel().resetError
        MutableLiveData<java.lang.String> bindingGetViewModelResetError = null;

        // Any of the six dirty bits is enough to re-read activity.binding and its view model.
        if ((dirtyFlags & 0x3fL) != 0) {

            if (activity != null) {
                // read activity.binding
                activityBinding = activity.binding;
            }
            // Called on every pass, even with null, so slot 2 tracks whichever binding the current
            // activity holds.
            updateRegistration(2, activityBinding);

            if (activityBinding != null) {
                // read activity.binding.getViewModel()
                bindingGetViewModel = activityBinding.getViewModel();
            }

            // 0x3d is every bit except 0x2, so the input text is recomputed for any change except
            // a lone error change; dirty 0x2 gives 0x2 & 0x3d = 0 and skips this block.
            if ((dirtyFlags & 0x3dL) != 0) {

                if (bindingGetViewModel != null) {
                    // read activity.binding.getViewModel().resetInput
                    bindingGetViewModelResetInput = bindingGetViewModel.generalError;
                }
                updateLiveDataRegistration(0, bindingGetViewModelResetInput);

                if (bindingGetViewModelResetInput != null) {
                    resetInputGetValue = bindingGetViewModelResetInput.getValue();
                }
            }
            // 0x3e excludes only 0x1, so a lone input change (0x1 & 0x3e = 0) leaves the error
            // views untouched.
            if ((dirtyFlags & 0x3eL) != 0) {

                if (bindingGetViewModel != null) {
                    // read activity.binding.getViewModel().resetError
                    bindingGetViewModelResetError = bindingGetViewModel.resetError;
                }
                updateLiveDataRegistration(1, bindingGetViewModelResetError);

                if (bindingGetViewModelResetError != null) {
                    resetErrorGetValue = bindingGetViewModelResetError.getValue();
                }

                // A null error counts as length 0, so both null and "" keep the error disabled,
                // while "x" has length 1 and enables it.
                resetErrorLengthJavaLangLengthInt0 = (resetErrorGetValue != null ? resetErrorGetValue.length() : 0) > (0);
            }
        }
        // Listeners are attached only on a full bind, at construction or after invalidateAll, not
        // on ordinary value changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.button.setOnClickListener(clickListener);
            // Only the after-change hook is installed, and it is textAttrChanged, so typing writes
            // back through the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textAttrChanged);
        }
        if ((dirtyFlags & 0x3dL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, resetInputGetValue);
        }
        if ((dirtyFlags & 0x3eL) != 0) {

            this.inputLayout.setErrorEnabled(resetErrorLengthJavaLangLengthInt0);
            // The enabled state is set first; the error string, possibly null, is then passed
            // unchanged to the activity's static setInputError helper.
            AuthenticationActivity.setInputError(this.inputLayout, resetErrorGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int item_number, View view) {
            // activity != null
            boolean activityJavaLangObjectNull = false;

        // A click before setActivity is called, or after the activity is set to null, does
        // nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            activity.resetPassword();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.binding.getViewModel().resetInput
        flag 1 (0x2L): activity.binding.getViewModel().resetError
        flag 2 (0x4L): activity.binding
        flag 3 (0x8L): activity
        flag 4 (0x10L): activity.binding.getViewModel()
        flag 5 (0x20L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Only variable id 1 is accepted; returning false for other ids tells the caller this binding
    // has no such variable.
    if (1 == variableId) {
      setActivity((AuthenticationActivity) variable);
    } else {
      return false;
    }
    return true;
  }
}
