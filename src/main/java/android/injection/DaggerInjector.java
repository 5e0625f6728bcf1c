package android.injection;

import android.app.Activity;
import android.app.Application;

import sf.g_2;

public final class DaggerInjector {

	//================================================================================
	// Methods
	//================================================================================
	public static void inject(
			Activity activity) {

		g_2.c(activity, "activity");
		Application application = activity.getApplication();
		// The application must implement HasAndroidInjector. Otherwise a RuntimeException names
		// both the application class and the interface.
		if ((application instanceof HasAndroidInjector)) {
			injectMembers((Object) activity,
					(HasAndroidInjector) application);
		} else {
			throw new RuntimeException(
					String.format("%s does not implement %s",
							application.getClass().getCanonicalName(), HasAndroidInjector.class
									.getCanonicalName()));
		}
	}

	private static void injectMembers(Object outerInstance, HasAndroidInjector outermostApplication) {
		// The injector is fetched from the application on every call rather than being kept here.
		dagger.android.a_2<Object> applicationInjector = outermostApplication.androidInjector();
		g_2.d(applicationInjector,
				"%s.androidInjector() returned null",
				outermostApplication.getClass());
		applicationInjector.a(outerInstance);
	}
}
