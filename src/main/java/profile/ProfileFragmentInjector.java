/*
 * Sets ProfileFragment's protected featureFlags and presenter fields from outside; both must be
 * set before onViewCreated, which reads featureFlags.
 */
package profile;

import app.auth.AuthProvider;
import app.auth.ProjectListController;


public final class ProfileFragmentInjector {

	public static void injectFeatureFlags(ProfileFragment instance, AuthProvider featureFlags) {
		instance.featureFlags = featureFlags;
	}

	public static void injectPresenter(ProfileFragment instance, ProjectListController presenter) {
		instance.presenter = presenter;
	}
}
