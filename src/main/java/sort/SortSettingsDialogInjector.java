/*
 * Lets Dagger set the dialog's protected androidInjector field from inside the same package.
 */
package sort;

import dagger.android.DispatchingAndroidInjector;


public final class SortSettingsDialogInjector {
    public static void injectAndroidInjector(SortSettingsDialog instance,
                                             DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
