package app.ui.employee;

import app.auth.CompanyManager;

import pf.b_2;

public final class EmployeeDetailInjector implements b_2<EmployeeDetailFragment> {
  /**
   * Writes the field directly, so companyManager must not be private.
   */
  public static void injectCompanyManager(EmployeeDetailFragment fragment, CompanyManager companyManager) {
    fragment.companyManager = companyManager;
  }
}
