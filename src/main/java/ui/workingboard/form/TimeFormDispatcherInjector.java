/*
 * Dagger members injector for the analytics field of a TrackedTimeFormFragment: injectMembers
 * takes a tracker from the provider and hands it to the static injectDispatcher, which writes the
 * field. Saving needs that field to be set.
 */
package ui.workingboard.form;

import dagger.MembersInjector;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class TimeFormDispatcherInjector 
		implements MembersInjector<TrackedTimeFormFragment> {
	private final Provider<AnalyticsTracker> dispatcherProvider;

	public TimeFormDispatcherInjector (Provider<AnalyticsTracker> dispatcherProvider) {
		this.dispatcherProvider = dispatcherProvider;
	}

	@Override
	public final void injectMembers (TrackedTimeFormFragment instance) {
		TimeFormDispatcherInjector.injectDispatcher(instance, dispatcherProvider.get());
	}

	public static void injectDispatcher (TrackedTimeFormFragment instance, AnalyticsTracker dispatcher) {
        instance.dispatcher = dispatcher;
	}
}
