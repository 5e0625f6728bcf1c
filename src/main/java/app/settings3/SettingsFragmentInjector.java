/*
 * Sets the three repository fields of a SettingsFragment from outside. The fragment never assigns
 * them itself, so these must run before any code reads them.
 */
package app.settings3;

import app.auth.AuthProvider;
import app.auth.CompanyManager;
import app.auth.ProjectListController;


public final class SettingsFragmentInjector {
    public static void injectConfigRepository(SettingsFragment instance, CompanyManager configRepository) {
        instance.configRepository = configRepository;
    }

    public static void injectAccountRepository(SettingsFragment instance, AuthProvider accountRepository) {
        instance.accountRepository = accountRepository;
    }

    public static void injectProjectRepository(SettingsFragment instance, ProjectListController projectRepository) {
        instance.projectRepository = projectRepository;
    }
}
