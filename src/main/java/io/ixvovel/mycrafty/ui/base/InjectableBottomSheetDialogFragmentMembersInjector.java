/*
 * Static setters that dependency injection uses to write the injector and the view-model factory
 * into an InjectableBottomSheetDialogFragment.
 */
package io.ixvovel.mycrafty.ui.base;

import app.di.ViewModelFactory;
import dagger.android.DispatchingAndroidInjector;

public final class InjectableBottomSheetDialogFragmentMembersInjector {

    public static void injectAndroidInjector(InjectableBottomSheetDialogFragment instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void injectViewModelFactory(InjectableBottomSheetDialogFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
