/*
 * Each static method writes one dependency straight into a field of a BaseInjectableBottomSheet,
 * without checks. The type parameter only carries the sheet's binding type through.
 */
package io.ixvovel.mycrafty.ui.base;

import app.di.ViewModelFactory;

import dagger.android.DispatchingAndroidInjector;


public final class BindingActivityMembersInjector<T extends androidx.viewbinding.ViewBinding> {

    public static <T extends androidx.viewbinding.ViewBinding> void injectAndroidInjector(BaseInjectableBottomSheet<T> instance,
            DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static <T extends androidx.viewbinding.ViewBinding> void injectViewModelFactory(BaseInjectableBottomSheet<T> instance,
            ViewModelFactory viewModelFactory) {
        instance.factory = viewModelFactory;
    }
}
