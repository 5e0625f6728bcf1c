/*
 * Base for MVP fragments holding an injected navigator, presenter model and view. It serves as
 * ActivityHost through its hosting activity and gives BaseActivity a back-press hook. It reads the
 * offline flag from either of the two base activity types, hides the keyboard when destroyed, and
 * reports the concrete class name to Firebase Analytics as the current screen on each resume.
 */
package io.ixvovel.mycrafty.ui.base.fragment.standard;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.base.BaseInjectFragment;
import app.files.UiUtility;

import app.di.ViewModelFactory;

import io.ixvovel.mycrafty.ui.base.activity.BaseActivity;

import mvp.ActivityHost;
import mvp.MvpPresenter;
import mvp.MvpView;

public abstract class BaseStandardFragment<M extends MvpPresenter, V extends MvpView> extends BaseInjectFragment
        implements ActivityHost<M, V> {

    /**
     * Set by BaseStandardFragmentMembersInjector.injectNavigator.
     */
    public ViewModelFactory navigator;

    /**
     * Presenter; set by BaseStandardFragmentMembersInjector.injectModel.
     */
    protected M model;

    /**
     * View; set by BaseStandardFragmentMembersInjector.injectView.
     */
    protected V view;

    /**
     * Returning true stops BaseActivity from passing the press to other fragments or to the
     * activity; the default leaves it unhandled.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public AppCompatActivity getAppCompatActivity() {
        // Null while detached; the cast requires the host to be an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    protected boolean isOffline() {
        // Two distinct base activity classes are checked; any other host, or no host, is reported
        // as online.
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).isOffline();
        } else if (getActivity() instanceof io.ixvovel.mycrafty.ui.base.BaseActivity) {
            return ((io.ixvovel.mycrafty.ui.base.BaseActivity) getActivity()).isOffline();
        } else {
            return false;
        }
    }

    protected void closeActivity() {
        // Does nothing while the fragment is detached.
        if (getAppCompatActivity() != null) {
            getAppCompatActivity().finish();
        }
    }

    private void hideKeyboard(View view) {
        UiUtility.hideKeyboard(getAppCompatActivity(), view);
    }

    @Override
    public void onDestroy() {
        hideKeyboard(getView());
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            // The screen name is the fully qualified name of the concrete subclass, not of this
            // base class.
            mFirebaseAnalytics.setCurrentScreen(getActivity(), this.getClass().getName(), null);
        }
    }
}
