package app.ui.tagging;

import analytics.AnalyticsTracker;

import app.auth.CompanyManager;

import pf.b_2;

/**
 * Sets the fragment's non-private injected fields. eventBus is read in onCreate and tagStore in
 * onViewCreated, so both must be set before those run.
 */
public final class ChatTaggingFragmentMembersInjector implements b_2<ChatTaggingFragment> {

    public static void injectEventBus(ChatTaggingFragment instance, AnalyticsTracker injectedEventBus) {
        instance.eventBus = injectedEventBus;
    }

    public static void injectTagStore(ChatTaggingFragment instance, CompanyManager injectedTagStore) {
        instance.tagStore = injectedTagStore;
    }
}
