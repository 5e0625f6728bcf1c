/*
 * Assigns the fragment's tracker and tag store fields directly; both must be set before the
 * fragment's lifecycle methods use them.
 */
package app.ui.tagging;

import analytics.AnalyticsTracker;

import app.auth.CompanyManager;


public final class ChatTaggingFragmentMembersInjector {

    public static void injectEventBus(ChatTaggingFragment instance, AnalyticsTracker injectedEventBus) {
        instance.eventBus = injectedEventBus;
    }

    public static void injectTagStore(ChatTaggingFragment instance, CompanyManager injectedTagStore) {
        instance.tagStore = injectedTagStore;
    }
}
