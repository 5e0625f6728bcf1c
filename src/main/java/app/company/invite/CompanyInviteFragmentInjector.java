package app.company.invite;

import app.auth.CompanyManager;


/**
 * Field injection for CompanyInviteFragment. The repository must be set before the view is
 * created.
 */
public final class CompanyInviteFragmentInjector {
    public static void injectRepository(CompanyInviteFragment companyInviteFragment, CompanyManager companyManager) {
        companyInviteFragment.repository = companyManager;
    }
}
