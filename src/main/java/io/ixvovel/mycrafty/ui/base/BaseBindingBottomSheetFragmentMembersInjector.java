/*
 * Static setters that write the Android injector and the view-model factory straight into the
 * fields of a BaseBindingFragment, for the dependency-injection code to call.
 */
package io.ixvovel.mycrafty.ui.base;

import app.di.ViewModelFactory;
import dagger.android.DispatchingAndroidInjector;

public final class BaseBindingBottomSheetFragmentMembersInjector<T extends androidx.viewbinding.ViewBinding> {

    /**
     * Assigns the field with no null check, so a null injector is stored as it is.
     */
    public static <T extends androidx.viewbinding.ViewBinding> void injectAndroidInjector(BaseBindingFragment<T> instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
    
    public static <T extends androidx.viewbinding.ViewBinding> void injectViewModelFactory(BaseBindingFragment<T> instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
    
}
