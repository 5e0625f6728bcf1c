package app.base;

import dagger.android.DispatchingAndroidInjector;

import injector.MembersInjector;

public final class BaseFragmentInjector implements MembersInjector<BaseInjectFragment> {
    /**
     * Assigns BaseInjectFragment's package-private androidInjector field directly, so this class
     * has to stay in app.base.
     */
    public static void injectAndroidInjector(final BaseInjectFragment instance,
                                             final DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }
}
