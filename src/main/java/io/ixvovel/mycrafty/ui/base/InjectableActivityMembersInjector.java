/*
 * Static setters that dependency injection uses to write each injectable field of an
 * InjectableActivity, including the package-private androidInjector.
 */
package io.ixvovel.mycrafty.ui.base;

import app.auth.CompanyManager;
import app.di.ViewModelFactory;
import dagger.android.DispatchingAndroidInjector;

public final class InjectableActivityMembersInjector {

    public static void injectAndroidInjector(InjectableActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void injectNavigator(InjectableActivity instance, CompanyManager navigator) {
        instance.navigator = navigator;
    }

    public static void injectViewModelFactory(InjectableActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
