package ui.workingboard.form;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;

/**
 * Sets the fragment's dispatcher field, which has no access modifier, so this class must stay in
 * the fragment's package.
 */
public final class TimeFormDispatcherInjector 
		implements MembersInjector<TrackedTimeFormFragment> {

	@Override
	public final void injectMembers (TrackedTimeFormFragment instance) {
		TimeFormDispatcherInjector.injectDispatcher(instance, instance.dispatcher);
	}

	public static void injectDispatcher (TrackedTimeFormFragment instance, AnalyticsTracker dispatcher) {
        instance.dispatcher = dispatcher;
	}
}
