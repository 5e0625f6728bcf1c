package io.ixvovel.mycrafty.ui.base.activity;

import analytics.AnalyticsTracker;
import app.di.ViewModelFactory;

/**
 * Each static method writes one field of an already created BaseToolbarActivity directly.
 */
public final class BaseActivityMembersInjector {
    public static void injectEventBus(BaseToolbarActivity instance, AnalyticsTracker eventBus) {
        instance.analytics = eventBus;
    }

    public static void injectNavigator(BaseToolbarActivity instance, ViewModelFactory navigator) {
        instance.factory = navigator;
    }
}
