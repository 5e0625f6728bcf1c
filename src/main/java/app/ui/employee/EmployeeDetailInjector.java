/*
 * Assigns the company manager directly to the fragment's protected injected field.
 */
package app.ui.employee;

import app.auth.CompanyManager;


public final class EmployeeDetailInjector {
  public static void injectCompanyManager(EmployeeDetailFragment fragment, CompanyManager companyManager) {
    fragment.companyManager = companyManager;
  }
}
