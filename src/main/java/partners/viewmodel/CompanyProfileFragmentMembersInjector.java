package partners.viewmodel;

import app.auth.CompanyManager;

import pf.b_2;

/**
 * Assigns the presenter directly. This works because the field is protected and this class shares
 * its package.
 */
public final class CompanyProfileFragmentMembersInjector implements b_2<CompanyProfileFragment> {
	public static void injectPresenter(CompanyProfileFragment instance, CompanyManager presenter) {
		instance.presenter = presenter;
	}
}
