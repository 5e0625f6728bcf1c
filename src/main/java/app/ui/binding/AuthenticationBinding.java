/*
 * Binds the login layout to an activity variable. executeBindings follows activity.binding to its
 * view model, reads three LiveData values and puts them into the email field, the password field
 * and the username layout's error state. Two inverse listeners write typed text back into the view
 * model. Six PositionClickListener objects carry ids 1 to 6 into onItemClick, which sends each id
 * to one activity method. setActivity, onFieldChange and invalidateAll set bits in mDirtyFlags
 * under a lock, and executeBindings takes and clears those bits before choosing which reads and
 * view updates to redo.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.callback.PositionClickListener;
import de.mycrafty.mycrafty.R;

/**
 * Implements OnPositionClick itself, so every button's listener ends up in the one switch in
 * onItemClick.
 */
public class AuthenticationBinding extends FragmentLoginBinding implements PositionClickListener.OnPositionClick {
  /**
   * There are no included layouts, so null goes to mapBindings.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views that have an id but no binding expression, each mapped to its slot (10 to 13) in the
   * array that mapBindings fills.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_login_hint, 10);
    sViewsWithIds.put(R.id.tv_login_explanation, 11);
    sViewsWithIds.put(R.id.til_login_password, 12);
    sViewsWithIds.put(R.id.btn_login_need, 13);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  /**
   * There is one listener per click source id, 1 to 6. Each forwards its id to
   * onItemClick.
   */
  private final android.view.View.OnClickListener mCallback6;
  private final android.view.View.OnClickListener mCallback4;
  private final android.view.View.OnClickListener mCallback2;
  private final android.view.View.OnClickListener mCallback5;
  private final android.view.View.OnClickListener mCallback3;
  private final android.view.View.OnClickListener mCallback1;
  // listeners
  private androidx.databinding.InverseBindingListener emailInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Runs when emailInput's text changes. It checks activity, activity.binding and the view model
    // for null in turn and stores the text only if every link and the LiveData exist; otherwise
    // the text is not stored anywhere.
    @Override
    public void onChange() {
        // Inverse of activity.binding.viewModel.email
        //         is activity.binding.viewModel.email.setValue((java.lang.String) callbackArg_0)
        java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
        // localize variables for thread safety
        // activity.binding.viewModel.email
        androidx.lifecycle.MutableLiveData<java.lang.String> activityBindingViewModelEmail = null;
        // activity.binding.viewModel.email != null
        boolean activityBindingViewModelEmailJavaLangObjectNull = false;
        // activity.binding.viewModel != null
        boolean activityViewmodelJavaLangObjectNull = false;
        // activity
        io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity activity = AuthenticationBinding.this.mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity.binding.viewModel
        io.ixvovel.mycrafty.ui.authentication.AuthenticationViewModel activityBindingViewModel = null;
        // activity.binding
        AuthActivityBinding activityBinding = null;
        // activity.binding != null
        boolean activityBindingJavaLangObjectNull = false;



        // The activity variable may be unset, and its binding or view model may not exist yet, so
        // each link is tested before it is dereferenced.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activityBinding = activity.binding;

            activityBindingJavaLangObjectNull = (activityBinding) != (null);
            if (activityBindingJavaLangObjectNull) {


                activityBindingViewModel = activityBinding.getViewModel();

                activityViewmodelJavaLangObjectNull = (activityBindingViewModel) != (null);
                if (activityViewmodelJavaLangObjectNull) {


                    // generalError is also the LiveData that executeBindings reads into
                    // emailInput, so typed text and shown text share one value.
                    activityBindingViewModelEmail = activityBindingViewModel.generalError;

                    activityBindingViewModelEmailJavaLangObjectNull = (activityBindingViewModelEmail) != (null);
                    if (activityBindingViewModelEmailJavaLangObjectNull) {


                        activityBindingViewModelEmail.setValue(callbackArg_0);
                    }
                }
            }
        }
    }
  };
  /**
   * Follows the same null-checked walk as the email listener, but starts from passwordInput's
   * text.
   */
  private androidx.databinding.InverseBindingListener passwordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
        // Inverse of activity.binding.viewModel.password
        //         is activity.binding.viewModel.password.setValue((java.lang.String) callbackArg_0)
        java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
        // localize variables for thread safety
        // activity.binding.viewModel.password
        androidx.lifecycle.MutableLiveData<java.lang.String> activityBindingViewModelPassword = null;
        // activity.binding.viewModel.password != null
        boolean activityBindingViewModelPasswordJavaLangObjectNull = false;
        // activity.binding.viewModel != null
        boolean activityViewmodelJavaLangObjectNull = false;
        // activity
        io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity activity = AuthenticationBinding.this.mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity.binding.viewModel
        io.ixvovel.mycrafty.ui.authentication.AuthenticationViewModel activityBindingViewModel = null;
        // activity.binding
        AuthActivityBinding activityBinding = null;
        // activity.binding != null
        boolean activityBindingJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activityBinding = activity.binding;

            activityBindingJavaLangObjectNull = (activityBinding) != (null);
            if (activityBindingJavaLangObjectNull) {


                activityBindingViewModel = activityBinding.getViewModel();

                activityViewmodelJavaLangObjectNull = (activityBindingViewModel) != (null);
                if (activityViewmodelJavaLangObjectNull) {


                    // companyError is also the LiveData that executeBindings reads into
                    // passwordInput, so both directions use one value.
                    activityBindingViewModelPassword = activityBindingViewModel.companyError;

                    activityBindingViewModelPasswordJavaLangObjectNull = (activityBindingViewModelPassword) != (null);
                    if (activityBindingViewModelPasswordJavaLangObjectNull) {


                        activityBindingViewModelPassword.setValue(callbackArg_0);
                    }
                }
            }
        }
    }
  };

  /**
   * Bits for pending work: 0x1 generalError, 0x2 activity.binding, 0x4 emailError, 0x8
   * companyError, 0x10 the activity variable, 0x20 a property change on activity.binding, 0x40 a
   * full rebind. The field starts as all ones, and the constructor's invalidateAll narrows it to
   * 0x40.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * mapBindings walks root and fills an array of 14 view slots, using sViewsWithIds for the views
   * with ids only. The private constructor then takes the views out of that array.
   */
  public AuthenticationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private AuthenticationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observed slots and matches local field ids 0 to 3 in onFieldChange. Slots
    // 10 to 13 come from sViewsWithIds.
    super(bindingComponent, root, 4
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[13]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[12]
        , (com.google.android.material.textview.MaterialTextView) bindings[11]
        , (com.google.android.material.textview.MaterialTextView) bindings[10]
        );
    // Once the views are mapped, their binding tags are cleared so the tags are free again.
    // setRootTag then links root to this binding.
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.thirdButton.setTag(null);
    this.fourthButton.setTag(null);
    this.fifthButton.setTag(null);
    this.seventhButton.setTag(null);
    this.emailInput.setTag(null);
    this.passwordInput.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.usernameLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new PositionClickListener(this, 6);
    // Button order and ids do not match. executeBindings gives firstButton id 5, secondButton 2,
    // thirdButton 3, fourthButton 1, registerButton 4 and newRegistrationButton 6.
    mCallback4 = new PositionClickListener(this, 4);
    mCallback2 = new PositionClickListener(this, 2);
    mCallback5 = new PositionClickListener(this, 5);
    mCallback3 = new PositionClickListener(this, 3);
    mCallback1 = new PositionClickListener(this, 1);
    // Schedules the first executeBindings pass. Until that pass runs, no view has data, click
    // listeners or text watchers.
    invalidateAll();
  }

  /**
   * Only 0x40 is set, but that bit lies inside every mask that executeBindings tests (0x7f, 0x73,
   * 0x76, 0x7a and 0x40), so the whole rebind runs. Earlier bits are overwritten, and 0x40 already
   * covers them.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  /**
   * Returns true while any bit is still waiting for executeBindings to clear it.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Only variable id 1, the activity, is accepted. Any other id returns false so the caller can
   * tell nothing was set. A value of the wrong type for id 1 fails at the cast.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (1 == variableId) {
            setActivity((io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setActivity(@Nullable io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
        // 0x10 is in the 0x73, 0x76 and 0x7a masks but not in 0x40. A new activity therefore
        // re-reads all three LiveData values but does not attach click listeners or text watchers
        // again.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that executeBindings passed to updateRegistration or
    // updateLiveDataRegistration: 0 generalError, 1 activity.binding, 2 emailError, 3
    // companyError. A true result means a bit was set; unknown slots or field ids return false.
    switch (localFieldId) {
        case 0 :
            return onFirstInputChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 1 :
            return onActivityChanged((AuthActivityBinding) object, fieldId);
        case 2 :
            return onErrorMessageChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        case 3 :
            return onPasswordChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * A change notification (field id 0) from generalError sets 0x1. Among the read masks only 0x73
   * tests that bit, so only emailInput's text is redone.
   */
  private boolean onFirstInputChanged(androidx.lifecycle.MutableLiveData<java.lang.String> FirstInput, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }
  /**
   * Field id 0 sets 0x2 and field id 49 sets 0x20. Both bits are in all three read masks, so
   * either one re-reads the view model and every LiveData under it.
   */
  private boolean onActivityChanged(AuthActivityBinding Activity, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        case 49: {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
    }
    return false;
  }
  /**
   * An emailError change sets 0x4. Only 0x76 tests that bit, and that branch refreshes the
   * username layout's error state.
   */
  private boolean onErrorMessageChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ErrorMessage, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
    }
    return false;
  }
  /**
   * A companyError change sets 0x8. Only 0x7a tests that bit, and that branch refreshes
   * passwordInput's text.
   */
  private boolean onPasswordChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Password, int fieldId) {
    switch (fieldId) {
        case 0: {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared inside one lock. A change that arrives during this pass then
    // sets new bits for the next pass and is not lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // activity
    io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity activity = mActivity;
    // activity.binding
    AuthActivityBinding activityBinding = null;
    // activity.binding.viewModel
    io.ixvovel.mycrafty.ui.authentication.AuthenticationViewModel activityBindingViewModel = null;
    // activity.binding.viewModel.email
    androidx.lifecycle.MutableLiveData<java.lang.String> activityBindingViewModelEmail = null;
    java.lang.String activityBindingViewModelEmailGet = null;
    // activity.binding.viewModel.emailError
    androidx.lifecycle.MutableLiveData<java.lang.String> activityViewmodelEmailError = null;
    java.lang.String activityViewmodelEmailErrorGet = null;
    int activityViewmodelEmailErrorLengthInt0 = 0;
    boolean activityViewmodelEmailErrorLengthIntGreaterThan00 = false;
    // activity.binding.viewModel.password
    androidx.lifecycle.MutableLiveData<java.lang.String> activityBindingViewModelPassword = null;
    java.lang.String activityBindingViewModelPasswordGet = null;

    // 0x7f is the union of all seven bits. If none is set, nothing is read and every local stays
    // null, false or 0.
    if ((dirtyFlags & 0x7fL) != 0) {


            // The chain is read again on every pass instead of being cached, so a replaced
            // activity or binding is picked up.
            if ((activity) != (null)) {
                // read activity.binding
                activityBinding = activity.binding;
            }
            // Registration runs even when activityBinding is null, so slot 1 always matches the
            // current value. Slots 0, 2 and 3 follow the same pattern below.
            updateRegistration(1, activityBinding);


            if ((activityBinding) != (null)) {
                // read activity.binding.viewModel
                activityBindingViewModel = activityBinding.getViewModel();
            }
        // Example: after setActivity the flags are 0x10, and 0x10 & 0x73 = 0x10, so this block
        // runs. After a companyError change only 0x8 is set, and 0x8 & 0x73 = 0, so the block is
        // skipped.
        if ((dirtyFlags & 0x73L) != 0) {

                if ((activityBindingViewModel) != (null)) {
                    // read activity.binding.viewModel.email
                    activityBindingViewModelEmail = activityBindingViewModel.generalError;
                }
                updateLiveDataRegistration(0, activityBindingViewModelEmail);


                // read activity.binding.viewModel.email.getValue()
                activityBindingViewModelEmailGet = (activityBindingViewModelEmail != null) ? activityBindingViewModelEmail.getValue() : null;
        }
        // A null error value counts as length 0, so the flag is true only for a non-empty message.
        // For example, null or "" give false, and "Required" (8 characters) gives true.
        if ((dirtyFlags & 0x76L) != 0) {

                if ((activityBindingViewModel) != (null)) {
                    // read activity.binding.viewModel.emailError
                    activityViewmodelEmailError = activityBindingViewModel.emailError;
                }
                updateLiveDataRegistration(2, activityViewmodelEmailError);


                // read activity.binding.viewModel.emailError.getValue()
                activityViewmodelEmailErrorGet = (activityViewmodelEmailError != null) ? activityViewmodelEmailError.getValue() : null;


                // read activity.binding.viewModel.emailError.getValue().length()
                activityViewmodelEmailErrorLengthInt0 = (activityViewmodelEmailErrorGet) != (null) ? activityViewmodelEmailErrorGet.length() : 0;


                // read (activity.binding.viewModel.emailError.getValue().length()) > (0)
                activityViewmodelEmailErrorLengthIntGreaterThan00 = (activityViewmodelEmailErrorLengthInt0) > (0);
        }
        // This block reads companyError, not a field named password, and its value becomes
        // passwordInput's text at the 0x7a step below.
        if ((dirtyFlags & 0x7aL) != 0) {

                if ((activityBindingViewModel) != (null)) {
                    // read activity.binding.viewModel.password
                    activityBindingViewModelPassword = activityBindingViewModel.companyError;
                }
                updateLiveDataRegistration(3, activityBindingViewModelPassword);


                // read activity.binding.viewModel.password.getValue()
                activityBindingViewModelPasswordGet = (activityBindingViewModelPassword != null) ? activityBindingViewModelPassword.getValue() : null;
        }
    }
    // Click listeners and text watchers are attached only when 0x40 is set, which happens through
    // invalidateAll in the constructor. Later data or variable changes leave them as they are.
    if ((dirtyFlags & 0x40L) != 0) {

        // As attached here, the ids that reach onItemClick are fourthButton 1, secondButton 2,
        // thirdButton 3, fifthButton 4, firstButton 5 and seventhButton 6.
        this.firstButton.setOnClickListener(mCallback5);
        this.secondButton.setOnClickListener(mCallback2);
        this.thirdButton.setOnClickListener(mCallback3);
        this.fourthButton.setOnClickListener(mCallback1);
        this.fifthButton.setOnClickListener(mCallback4);
        this.seventhButton.setOnClickListener(mCallback6);
        // The inverse listener is the last argument, and it makes each edit in emailInput run
        // emailInputandroidTextAttrChanged, which writes back to the view model.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInputandroidTextAttrChanged);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x73L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, activityBindingViewModelEmailGet);
    }
    if ((dirtyFlags & 0x7aL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, activityBindingViewModelPasswordGet);
    }
    if ((dirtyFlags & 0x76L) != 0) {

        // Error display is turned on only for a non-empty message. The message itself is handed to
        // AuthenticationActivity.setInputError.
        this.usernameLayout.setErrorEnabled((activityViewmodelEmailErrorLengthIntGreaterThan00));
        io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity.setInputError(this.usernameLayout, activityViewmodelEmailErrorGet);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is the id a PositionClickListener was built with. Each case reads mActivity once
    // and does nothing when no activity is set.
    switch(sourceId) {
      case 1: {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity activity = mActivity;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.showPasswordFragment();
        }
        break;
      }
      case 2: {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity activity = mActivity;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.loginWithEmail();
        }
        break;
      }
      case 3: {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity activity = mActivity;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {



            // This is the only handler in the switch that receives an argument, and the argument
            // is a fixed string.
            activity.signInWithFacebook("log_f");
        }
        break;
      }
      // Id 4 comes from registerButton.
      case 4: {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity activity = mActivity;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.signInWithGoogle();
        }
        break;
      }
      case 5: {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity activity = mActivity;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.signInWithApple();
        }
        break;
      }
      // Id 6 comes from newRegistrationButton.
      case 6: {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity activity = mActivity;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.showRegistrationFragment();
        }
        break;
      }
    }
  }
}
