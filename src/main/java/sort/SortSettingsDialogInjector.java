package sort;

import dagger.android.DispatchingAndroidInjector;

import pf.b_2;

public final class SortSettingsDialogInjector implements b_2<SortSettingsDialog> {
    /**
     * This writes the protected field directly, which works because both classes are in package
     * sort.
     */
    public static void injectAndroidInjector(SortSettingsDialog instance,
                                             DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
