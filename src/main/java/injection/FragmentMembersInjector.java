/*
 * Static setters for an InjectedPreferenceFragment's injected fields; being in the same package
 * lets them reach the package-private childInjector.
 */
package injection;

import androidx.fragment.app.Fragment;

import app.di.ViewModelFactory;

import dagger.android.DispatchingAndroidInjector;


public final class FragmentMembersInjector {
    public static void injectChildInjector(InjectedPreferenceFragment instance, DispatchingAndroidInjector<Fragment> childInjector) {
        instance.childInjector = childInjector;
    }

    public static void injectViewModelFactory(InjectedPreferenceFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
