/*
 * Static setters that dependency injection uses to write the injector and the view-model factory
 * into an InjectableDialogFragment.
 */
package io.ixvovel.mycrafty.ui.base;

import app.di.ViewModelFactory;
import dagger.android.DispatchingAndroidInjector;

public final class InjectableDialogFragmentMembersInjector {

    public static void injectAndroidInjector(InjectableDialogFragment instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void injectViewModelFactory(InjectableDialogFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
