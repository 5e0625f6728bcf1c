package io.ixvovel.mycrafty.ui.resources;

import analytics.AnalyticsTracker;

import dagger.android.DispatchingAndroidInjector;

import app.di.ViewModelFactory;


/**
 * Writes fields directly. viewModelFactory and androidInjector must be set before
 * ResourceActivity.onCreate builds its view model.
 */
public final class ResourceActivityInjector {
    public static void injectAnalyticsTracker(ResourceActivity instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectAndroidInjector(ResourceActivity instance,
    		DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void injectViewModelFactory(ResourceActivity instance,
    		ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
