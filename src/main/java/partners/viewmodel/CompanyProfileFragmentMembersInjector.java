/*
 * Assigns the given CompanyManager to the fragment's presenter field, which onViewCreated reads.
 */
package partners.viewmodel;

import app.auth.CompanyManager;


public final class CompanyProfileFragmentMembersInjector {
	public static void injectPresenter(CompanyProfileFragment instance, CompanyManager presenter) {
		instance.presenter = presenter;
	}
}
