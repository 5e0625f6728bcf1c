/*
 * Preference-screen base whose injected fields are filled when the fragment attaches, so
 * subclasses can use the view model factory and child injector.
 */
package injection;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import app.di.ViewModelFactory;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Inject;

/**
 * 用于Preference Fragment的注入基类。
 */
public abstract class InjectedPreferenceFragment extends PreferenceFragmentCompat {
    @Nullable
    @Inject
    public ViewModelFactory viewModelFactory;

    @Inject
    DispatchingAndroidInjector<Fragment> childInjector;

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        // Injection happens before super.onAttach, so the fields are set before the base class
        // goes on with attaching.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
