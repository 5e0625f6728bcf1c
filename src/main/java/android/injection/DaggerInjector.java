/*
 * Injects an Activity's members with the injector its Application supplies. inject() rejects a
 * null activity and requires the application to implement HasAndroidInjector. injectMembers() then
 * fetches that injector, rejects null and passes the activity to it.
 */
package android.injection;

import android.app.Activity;
import android.app.Application;

import dagger.internal.Preconditions;

public final class DaggerInjector {

	//================================================================================
	// Methods
	//================================================================================
	public static void inject(
			Activity activity) {

		Preconditions.checkNotNull(activity, "activity");
		Application application = activity.getApplication();
		if ((application instanceof HasAndroidInjector)) {
			injectMembers((Object) activity,
					(HasAndroidInjector) application);
		} else {
			// The message names both the application class and HasAndroidInjector, so a missing
			// interface shows up at the first injected activity.
			throw new RuntimeException(
					String.format("%s does not implement %s",
							application.getClass().getCanonicalName(), HasAndroidInjector.class
									.getCanonicalName()));
		}
	}

	private static void injectMembers(Object outerInstance, HasAndroidInjector outermostApplication) {
		dagger.android.AndroidInjector<Object> applicationInjector = outermostApplication.androidInjector();
		// If androidInjector() returns null, this throws NullPointerException with the application
		// class formatted into the message.
		Preconditions.checkNotNull(applicationInjector,
				"%s.androidInjector() returned null",
				outermostApplication.getClass());
		applicationInjector.inject(outerInstance);
	}
}
