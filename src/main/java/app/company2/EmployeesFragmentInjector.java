/*
 * Sets the two injectable fields of EmployeesFragment directly; this must happen before onCreate,
 * which builds CompanyMembers from companyRepository.
 */
package app.company2;


import analytics.AnalyticsTracker;

import app.auth.CompanyManager;

public final class EmployeesFragmentInjector {
    public static void injectEventBus(EmployeesFragment fragment, AnalyticsTracker eventBus) {
        fragment.eventBus = eventBus;
    }

    public static void injectRepository(EmployeesFragment fragment, CompanyManager repository) {
        fragment.companyRepository = repository;
    }
}
