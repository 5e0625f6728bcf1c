/*
 * Writes a presenter into ContactEditFragment's protected field, which it can reach through the
 * shared package.
 */
package contacts;

import app.auth.ProjectListController;


public final class ContactEditFragmentInjector {

	public static void injectPresenter(ContactEditFragment instance, ProjectListController presenter) {
		instance.presenter = presenter;
	}
}
