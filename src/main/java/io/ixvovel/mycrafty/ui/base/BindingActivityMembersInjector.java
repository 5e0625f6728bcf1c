package io.ixvovel.mycrafty.ui.base;

import app.di.ViewModelFactory;

import dagger.android.DispatchingAndroidInjector;

import pf.b_2;

/**
 * Each method only assigns one field on the bottom sheet. Both fields must stay non-private for
 * these direct writes.
 */
public final class BindingActivityMembersInjector<T extends v1.a_2> implements b_2<BaseInjectableBottomSheet<T>> {

    public static <T extends v1.a_2> void injectAndroidInjector(BaseInjectableBottomSheet<T> instance,
            DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static <T extends v1.a_2> void injectViewModelFactory(BaseInjectableBottomSheet<T> instance,
            ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
