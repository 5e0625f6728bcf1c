package contacts;

import app.auth.ProjectListController;

import pf.b_2;

public final class ContactEditFragmentInjector implements b_2<ContactEditFragment> {

	/**
	 * Writes the protected field directly. This works because this class is in the same package as
	 * the fragment.
	 */
	public static void injectPresenter(ContactEditFragment instance, ProjectListController presenter) {
		instance.presenter = presenter;
	}
}
