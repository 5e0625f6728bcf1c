/*
 * Static setters that dependency injection uses to write the injector and the view-model factory
 * into an InjectableFragment.
 */
package io.ixvovel.mycrafty.ui.base;

import app.di.ViewModelFactory;
import dagger.android.DispatchingAndroidInjector;

public final class InjectableFragmentMembersInjector {

    public static void injectAndroidInjector(InjectableFragment instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void injectViewModelFactory(InjectableFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
