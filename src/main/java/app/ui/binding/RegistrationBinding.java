/*
 * Drives a registration form from an AuthenticationActivity. Four text inputs and four input
 * layouts follow LiveData strings on the view model reached through activity.binding, and two
 * buttons call back into the activity. Changes arrive through setActivity, through the observed
 * activity binding, and through eight LiveData observers registered in executeBindings. Each
 * change sets a bit in mDirtyFlags and requests a rebind. executeBindings takes the bits, reads
 * only the values whose masks are hit, and re-registers each observer it touches. Edits typed into
 * the inputs flow back through four inverse listeners, each of which writes the text into the same
 * LiveData that its input displays.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity;

public class RegistrationBinding extends FragmentRegistrationBinding implements ui.callback.PositionClickListener.OnPositionClick {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_registration_hint, 11);
        sViewsWithIds.put(R.id.tv_registration_explanation, 12);
        sViewsWithIds.put(R.id.ll_registration_name, 13);
        sViewsWithIds.put(R.id.tv_registration_strength, 14);
        sViewsWithIds.put(R.id.iv_registration_strength1, 15);
        sViewsWithIds.put(R.id.iv_registration_strength2, 16);
        sViewsWithIds.put(R.id.iv_registration_strength3, 17);
        sViewsWithIds.put(R.id.tv_registration_terms, 18);
        sViewsWithIds.put(R.id.btn_registration_needless, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Both click listeners route into onItemClick and are told apart by the id, 1 or 2, given to
     * them at construction.
     */
    private final android.view.View.OnClickListener mCallback2;

    public RegistrationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty slots cover the indices 0 to 19 that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private RegistrationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields match ids 0 to 8, which onFieldChange handles and executeBindings
        // passes to its registration calls.
        super(bindingComponent, root, 9
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            );
        // Clears the tags of the bound views once they have been located.
        this.signInButton.setTag(null);
        this.registerButton.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.nameInput.setTag(null);


        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emailLayout.setTag(null);
        this.passwordLayout.setTag(null);
        this.confirmPasswordLayout.setTag(null);
        this.nameLayout.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new ui.callback.PositionClickListener(this, 1);
        mCallback2 = new ui.callback.PositionClickListener(this, 2);
        // Must come after both listeners are created, because the refresh it schedules attaches
        // mCallback1 and mCallback2 to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x800 is set. Every mask in executeBindings includes it, so a full
                // refresh reads all values and also installs the click listeners and text
                // watchers, which no other bit does.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(AuthenticationActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // Bit 0x200 is in every value mask, so a new activity causes the whole chain
            // activity.binding.viewModel to be read again.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to the type registered under that id. Ids map to bits as
        // follows: 0 sets 0x1 (firstNameError), 1 sets 0x2 (generalError), 2 handles the activity
        // binding, 3 sets 0x8, 4 sets 0x10, 5 sets 0x20, 6 sets 0x40, 7 sets 0x80 and 8 sets
        // 0x100.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeNameLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((AuthActivityBinding) object, fieldId);
            case 3 :
                return onChangeEmailLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeStrengthLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePasswordLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeRepeatLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeSurnameLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeTermsLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 8 are not observed by this binding, so they report no change.
        return false;
    }

    private boolean onChangeViewModel(AuthActivityBinding ActivityBinding, int fieldId) {
        // Field id 0 marks the activity binding as a whole (0x4), and 49 marks its viewModel
        // (0x400). Both bits sit in every value mask, so either one makes all eight LiveData
        // values be read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> NameLiveData, int fieldId) {
        // Like the other LiveData helpers, only field id 0 counts. Any other id returns false and
        // leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> EmailLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrengthLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> StrengthLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> PasswordLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTermsLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> TermsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRepeatLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> RepeatLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSurnameLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> SurnameLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ErrorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 belongs to firstNameError, which is read under mask 0xe05 for the
                    // name layout's error.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int positionIdentifier, View view) {
        // Ids 1 and 2 come from the two PositionClickListener instances. Any other id does
        // nothing.
        switch(positionIdentifier) {
            case 1: {
                io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity activity = this.activity;
                boolean activityJavaLangObjectNull = false;



                // A null activity, for example before setActivity has run, turns the click into a
                // no-op.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.onRegisterClicked();
                }
                break;
            }
            case 2: {
                io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity activity = this.activity;
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.showLoginFragment();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means that a change landing during this
            // pass sets its bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthenticationActivity activity = this.activity;
        java.lang.String viewModelEmailValue = null;
        java.lang.String viewModelNameValue = null;
        java.lang.String viewModelPasswordValue = null;
        java.lang.String viewModelPasswordRepeatValue = null;
        java.lang.String viewModelEmailErrorValue = null;
        java.lang.String viewModelPasswordErrorValue = null;
        java.lang.String viewModelPasswordRepeatErrorValue = null;
        java.lang.String viewModelNameErrorValue = null;
        boolean viewModelEmailErrorLengthInt0 = false;
        boolean viewModelPasswordErrorLengthInt0 = false;
        boolean viewModelPasswordRepeatErrorLengthInt0 = false;
        boolean viewModelNameErrorLengthInt0 = false;

        // 0xfff covers all twelve bits, so any pending change enters this block.
        if ((dirtyFlags & 0xfffL) != 0) {
            AuthActivityBinding activityBinding = null;
            io.ixvovel.mycrafty.ui.authentication.AuthenticationViewModel viewModel = null;

            if (activity != null) {
                // read activity.binding
                activityBinding = activity.binding;
            }
            // Registered even when null. A replaced or cleared activity binding then stops being
            // observed, and the current one is watched under id 2.
            updateRegistration(2, activityBinding);

            if (activityBinding != null) {
                // read activity.binding.viewModel
                viewModel = activityBinding.getViewModel();
            }

            // Example: if only emailError changed, dirtyFlags is 0x8. Since 0x8 & 0xe05 is 0, this
            // block is skipped, and of the value blocks only the 0xe0c one reads anything.
            if ((dirtyFlags & 0xe05L) != 0) {
                LiveData<java.lang.String> viewModelNameError = null;
                if (viewModel != null) {
                    viewModelNameError = viewModel.firstNameError;
                }
                // Passing the current LiveData keeps the observer on the object the view model
                // holds now. Passing null drops the previous observer for this id.
                updateLiveDataRegistration(0, viewModelNameError);
                if (viewModelNameError != null) {
                    viewModelNameErrorValue = viewModelNameError.getValue();
                }
                // A null or empty error gives false, because "" has length 0. Any non-empty text
                // gives true, which enables the layout's error display.
                viewModelNameErrorLengthInt0 = (viewModelNameErrorValue != null ? viewModelNameErrorValue.length() : 0) > 0;
            }
            // The value read here from generalError is what emailInput shows, under mask 0xe06.
            if ((dirtyFlags & 0xe06L) != 0) {
                LiveData<java.lang.String> viewModelEmail = null;
                if (viewModel != null) {
                    viewModelEmail = viewModel.generalError;
                }
                updateLiveDataRegistration(1, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailValue = viewModelEmail.getValue();
                }
            }
            // emailError feeds the email layout's error under mask 0xe0c, whose own bit is 0x8.
            if ((dirtyFlags & 0xe0cL) != 0) {
                LiveData<java.lang.String> viewModelEmailError = null;
                if (viewModel != null) {
                    viewModelEmailError = viewModel.emailError;
                }
                updateLiveDataRegistration(3, viewModelEmailError);
                if (viewModelEmailError != null) {
                    viewModelEmailErrorValue = viewModelEmailError.getValue();
                }
                viewModelEmailErrorLengthInt0 = (viewModelEmailErrorValue != null ? viewModelEmailErrorValue.length() : 0) > 0;
            }
            // passwordError feeds the password layout's error under mask 0xe14, whose own bit is
            // 0x10.
            if ((dirtyFlags & 0xe14L) != 0) {
                LiveData<java.lang.String> viewModelPasswordError = null;
                if (viewModel != null) {
                    viewModelPasswordError = viewModel.passwordError;
                }
                updateLiveDataRegistration(4, viewModelPasswordError);
                if (viewModelPasswordError != null) {
                    viewModelPasswordErrorValue = viewModelPasswordError.getValue();
                }
                viewModelPasswordErrorLengthInt0 = (viewModelPasswordErrorValue != null ? viewModelPasswordErrorValue.length() : 0) > 0;
            }
            // companyError feeds passwordInput's text under mask 0xe24.
            if ((dirtyFlags & 0xe24L) != 0) {
                LiveData<java.lang.String> viewModelPassword = null;
                if (viewModel != null) {
                    viewModelPassword = viewModel.companyError;
                }
                updateLiveDataRegistration(5, viewModelPassword);
                if (viewModelPassword != null) {
                    viewModelPasswordValue = viewModelPassword.getValue();
                }
            }
            // providerError feeds confirmPasswordInput's text under mask 0xe44.
            if ((dirtyFlags & 0xe44L) != 0) {
                LiveData<java.lang.String> viewModelPasswordRepeat = null;
                if (viewModel != null) {
                    viewModelPasswordRepeat = viewModel.providerError;
                }
                updateLiveDataRegistration(6, viewModelPasswordRepeat);
                if (viewModelPasswordRepeat != null) {
                    viewModelPasswordRepeatValue = viewModelPasswordRepeat.getValue();
                }
            }
            // invitationError feeds nameInput's text under mask 0xe84.
            if ((dirtyFlags & 0xe84L) != 0) {
                LiveData<java.lang.String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.invitationError;
                }
                updateLiveDataRegistration(7, viewModelName);
                if (viewModelName != null) {
                    viewModelNameValue = viewModelName.getValue();
                }
            }
            // lastNameError feeds the confirm-password layout's error under mask 0xf04, whose own
            // bit is 0x100.
            if ((dirtyFlags & 0xf04L) != 0) {
                LiveData<java.lang.String> viewModelPasswordRepeatError = null;
                if (viewModel != null) {
                    viewModelPasswordRepeatError = viewModel.lastNameError;
                }
                updateLiveDataRegistration(8, viewModelPasswordRepeatError);
                if (viewModelPasswordRepeatError != null) {
                    viewModelPasswordRepeatErrorValue = viewModelPasswordRepeatError.getValue();
                }
                viewModelPasswordRepeatErrorLengthInt0 = (viewModelPasswordRepeatErrorValue != null ? viewModelPasswordRepeatErrorValue.length() : 0) > 0;
            }
        }
        // Listener and watcher setup runs only on a full refresh (bit 0x800). Ordinary value
        // changes never install them again.
        if ((dirtyFlags & 0x800L) != 0) {

            // signInButton gets id 1 and registerButton gets id 2, which onItemClick maps to
            // onRegisterClicked and showLoginFragment respectively.
            this.signInButton.setOnClickListener(mCallback1);
            this.registerButton.setOnClickListener(mCallback2);
            // Of the four hooks, only the inverse listener is installed; the before, on and after
            // text hooks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, confirmPasswordInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameInputandroidTextAttrChanged);
        }
        // Each input's text is written only when its own mask is hit, so a change to an unrelated
        // value leaves that input's current text alone.
        if ((dirtyFlags & 0xe06L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmailValue);
        }
        if ((dirtyFlags & 0xe24L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordValue);
        }
        if ((dirtyFlags & 0xe44L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordInput, viewModelPasswordRepeatValue);
        }
        if ((dirtyFlags & 0xe84L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, viewModelNameValue);
        }
        // setErrorEnabled receives the non-empty check, while setInputError receives the raw
        // string, null included.
        if ((dirtyFlags & 0xe0cL) != 0) {

            this.emailLayout.setErrorEnabled(viewModelEmailErrorLengthInt0);
            AuthenticationActivity.setInputError(this.emailLayout, viewModelEmailErrorValue);
        }
        if ((dirtyFlags & 0xe14L) != 0) {

            this.passwordLayout.setErrorEnabled(viewModelPasswordErrorLengthInt0);
            AuthenticationActivity.setInputError(this.passwordLayout, viewModelPasswordErrorValue);
        }
        if ((dirtyFlags & 0xf04L) != 0) {

            this.confirmPasswordLayout.setErrorEnabled(viewModelPasswordRepeatErrorLengthInt0);
            AuthenticationActivity.setInputError(this.confirmPasswordLayout, viewModelPasswordRepeatErrorValue);
        }
        if ((dirtyFlags & 0xe05L) != 0) {

            this.nameLayout.setErrorEnabled(viewModelNameErrorLengthInt0);
            AuthenticationActivity.setInputError(this.nameLayout, viewModelNameErrorValue);
        }
    }
    // two-way bindings: write the edited text back into the view model
    private androidx.databinding.InverseBindingListener emailInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // A null link anywhere along activity.binding.viewModel.generalError drops the edit
            // without any error.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            AuthenticationActivity activity = RegistrationBinding.this.activity;

            if (activity != null) {
                AuthActivityBinding activityBinding = activity.binding;
                if (activityBinding != null) {
                    io.ixvovel.mycrafty.ui.authentication.AuthenticationViewModel viewModel = activityBinding.getViewModel();
                    if (viewModel != null) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = viewModel.generalError;
                        if (viewModelEmail != null) {
                            // Setting the LiveData notifies its observer. That sets bit 0x2 and
                            // rebinds emailInput with the text it has just produced.
                            viewModelEmail.setValue(callbackArg_0);
                        }
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener passwordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The password edit goes to companyError, the same LiveData that passwordInput
            // displays.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            AuthenticationActivity activity = RegistrationBinding.this.activity;

            if (activity != null) {
                AuthActivityBinding activityBinding = activity.binding;
                if (activityBinding != null) {
                    io.ixvovel.mycrafty.ui.authentication.AuthenticationViewModel viewModel = activityBinding.getViewModel();
                    if (viewModel != null) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = viewModel.companyError;
                        if (viewModelPassword != null) {
                            viewModelPassword.setValue(callbackArg_0);
                        }
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener confirmPasswordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The confirm-password edit goes to providerError, the same LiveData that
            // confirmPasswordInput displays.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(confirmPasswordInput);
            AuthenticationActivity activity = RegistrationBinding.this.activity;

            if (activity != null) {
                AuthActivityBinding activityBinding = activity.binding;
                if (activityBinding != null) {
                    io.ixvovel.mycrafty.ui.authentication.AuthenticationViewModel viewModel = activityBinding.getViewModel();
                    if (viewModel != null) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPasswordRepeat = viewModel.providerError;
                        if (viewModelPasswordRepeat != null) {
                            viewModelPasswordRepeat.setValue(callbackArg_0);
                        }
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener nameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The name edit goes to invitationError, the same LiveData that nameInput displays.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            AuthenticationActivity activity = RegistrationBinding.this.activity;

            if (activity != null) {
                AuthActivityBinding activityBinding = activity.binding;
                if (activityBinding != null) {
                    io.ixvovel.mycrafty.ui.authentication.AuthenticationViewModel viewModel = activityBinding.getViewModel();
                    if (viewModel != null) {
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = viewModel.invitationError;
                        if (viewModelName != null) {
                            viewModelName.setValue(callbackArg_0);
                        }
                    }
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity.binding.viewModel.firstNameError
        flag 1 (0x2L): activity.binding.viewModel.generalError
        flag 2 (0x4L): activity.binding
        flag 3 (0x8L): activity.binding.viewModel.emailError
        flag 4 (0x10L): activity.binding.viewModel.passwordError
        flag 5 (0x20L): activity.binding.viewModel.companyError
        flag 6 (0x40L): activity.binding.viewModel.providerError
        flag 7 (0x80L): activity.binding.viewModel.invitationError
        flag 8 (0x100L): activity.binding.viewModel.lastNameError
        flag 9 (0x200L): activity
        flag 10 (0x400L): activity.binding.viewModel
        flag 11 (0x800L): invalidateAll
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Only id 1 is accepted, and its value is cast to AuthenticationActivity. Any other id returns
    // false.
    if (1 == variableId) {
      setActivity((AuthenticationActivity) variable);
    } else {
      return false;
    }
    return true;
  }
}
