/*
 * Sets the CompanyManager field of a CompanyProfileFragment, which bindCompany reads.
 */
package app.company3;

import app.auth.CompanyManager;


public final class CompanyProfileFragmentInjector {
  public static void injectCompanyManager(final CompanyProfileFragment instance,
      final CompanyManager companyManager) {
    instance.companyManager = companyManager;
  }
}
