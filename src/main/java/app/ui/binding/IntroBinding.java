/*
 * Data binding for the intro screen that routes five button clicks to the AuthenticationActivity
 * held in mActivity. Each button gets a PositionClickListener carrying a source id from 1 to 5; a
 * click calls back into onItemClick, which switches on that id and calls the matching activity
 * method. Two dirty bits drive the cycle: 0x2 makes executeBindings attach the listeners, and 0x1
 * records that the activity variable changed. The activity is supplied through setActivity, or
 * through setVariable with id 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity;

import ui.callback.PositionClickListener;

public class IntroBinding extends FragmentIntroBinding implements PositionClickListener.OnPositionClick {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 15 are reached by view id; slots 1 to 5 have no entry here and are filled
        // from the buttons' binding tags, which the constructor clears once mapped, with slot 0
        // for the root in a 16-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.gl_intro, 6);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_intro_title, 7);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_intro_explanation, 8);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_intro_description1, 9);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_intro_description2, 10);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_intro_description3, 11);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.introBackImage, 12);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.fl_intro_frame, 13);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.tv_intro_conform, 14);
        sViewsWithIds.put(de.mycrafty.mycrafty.R.id.btn_intro_need, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener onClickListener4;
    private final android.view.View.OnClickListener onClickListener5;
    private final android.view.View.OnClickListener onClickListener3;
    private final android.view.View.OnClickListener onClickListener1;
    private final android.view.View.OnClickListener onClickListener2;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 so the first
     * executeBindings attaches the listeners.
     */
    private long mDirtyFlags = -1L;
    public IntroBinding(@NonNull androidx.databinding.DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 16, sIncludes, sViewsWithIds));
    }
    private IntroBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            );
        // Clears the binding tags on the five buttons now that mapBindings has placed them in
        // their slots.
        this.loginButton.setTag(null);
        this.registerButton.setTag(null);
        this.guestButton.setTag(null);
        this.googleButton.setTag(null);
        this.facebookButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // listeners
        this.onClickListener4 = new ui.callback.PositionClickListener(this, 4);
        this.onClickListener5 = new ui.callback.PositionClickListener(this, 5);
        this.onClickListener3 = new ui.callback.PositionClickListener(this, 3);
        this.onClickListener1 = new ui.callback.PositionClickListener(this, 1);
        this.onClickListener2 = new ui.callback.PositionClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the listener bit 0x2, replacing any pending 0x1; executeBindings never
                // reads 0x1, so nothing is lost.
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
    public void setActivity(@Nullable AuthenticationActivity activity) {
        // Stored before the flag is set, so a click after this call already reaches the new
        // activity.
        this.mActivity = activity;
        synchronized(this) {
            // Only 0x1 is set, so the listeners are not reattached. They need no rebind because
            // onItemClick reads this.mActivity at click time.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1, the same id setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // marks a fresh pending state instead of being cleared by it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, so the first pass attaches all five
        // listeners; a later setActivity leaves only 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.facebookButton.setOnClickListener(this.onClickListener5);
            this.googleButton.setOnClickListener(this.onClickListener3);
            this.guestButton.setOnClickListener(this.onClickListener2);
            this.loginButton.setOnClickListener(this.onClickListener4);
            this.registerButton.setOnClickListener(this.onClickListener1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so each click uses whatever activity was set last; with no activity
        // set, every case below does nothing.
        AuthenticationActivity activity = this.mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        activityJavaLangObjectNull = (activity) != (null);
        // Ids 1 to 5 match those given to the listeners in the constructor; any other id matches
        // no case and the click has no effect.
        switch(sourceId) {
            case 1: {
                if (activityJavaLangObjectNull) {
                    activity.showRegistrationFragment();
                }
                break;
            }
            case 2: {
                if (activityJavaLangObjectNull) {
                    activity.signInWithFacebook("intro_f");
                }
                break;
            }
            case 3: {
                if (activityJavaLangObjectNull) {
                    activity.signInWithGoogle();
                }
                break;
            }
            case 4: {
                if (activityJavaLangObjectNull) {
                    activity.showLoginFragment();
                }
                break;
            }
            case 5: {
                if (activityJavaLangObjectNull) {
                    activity.signInWithApple();
                }
                break;
            }
        }
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Only variable id 1 is accepted; the value is cast to AuthenticationActivity, so an object of
    // another type throws ClassCastException.
    if (1 == variableId) {
      setActivity((AuthenticationActivity) variable);
    } else {
      return false;
    }
    return true;
  }
}
