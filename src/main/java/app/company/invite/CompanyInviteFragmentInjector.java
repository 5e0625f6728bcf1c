package app.company.invite;

import app.auth.CompanyManager;


/**
 * Field injection for CompanyInviteFragment2. The repository must be set before the view is
 * created.
 */
public final class CompanyInviteFragmentInjector {
    public static void injectRepository(CompanyInviteFragment2 companyInviteFragment2, CompanyManager companyManager) {
        companyInviteFragment2.repository = companyManager;
    }
}
