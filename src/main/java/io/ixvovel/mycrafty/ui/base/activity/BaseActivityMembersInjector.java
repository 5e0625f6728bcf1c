package io.ixvovel.mycrafty.ui.base.activity;

import analytics.AnalyticsTracker;
import app.di.ViewModelFactory;

/**
 * Each static method writes one field of an already created BaseActivity3 directly.
 */
public final class BaseActivityMembersInjector {
    public static void injectEventBus(BaseActivity3 instance, AnalyticsTracker eventBus) {
        instance.analytics = eventBus;
    }

    public static void injectNavigator(BaseActivity3 instance, ViewModelFactory navigator) {
        instance.factory = navigator;
    }
}
