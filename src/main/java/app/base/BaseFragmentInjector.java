/*
 * Sets a BaseInjectFragment's package-private androidInjector field; the fragment hands that same
 * instance back from androidInjector().
 */
package app.base;

import dagger.android.DispatchingAndroidInjector;


public final class BaseFragmentInjector {
    public static void injectAndroidInjector(final BaseInjectFragment instance,
                                             final DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
