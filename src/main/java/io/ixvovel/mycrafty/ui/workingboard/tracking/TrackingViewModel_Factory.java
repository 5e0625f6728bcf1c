/*
 * Supplies TrackingViewModel as a Dagger Factory: it keeps one Provider per constructor dependency
 * and builds the model from them. get asks every provider for a value on each call and passes the
 * values to newInstance. newInstance calls the constructor with session, company settings,
 * tracked-time and project repositories in that order. create is a static shortcut for the
 * constructor.
 */
package io.ixvovel.mycrafty.ui.workingboard.tracking;

import app.company.CompanySettingsRepository;
import app.session.SessionStore;

import data.repository.ProjectDataRepository;
import data.timetracking.TrackedTimeRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TrackingViewModel_Factory implements Factory<TrackingViewModel> {
    /**
     * The four providers are read only in get, never at construction.
     */
    private final Provider<SessionStore> sessionProvider;

    private final Provider<CompanySettingsRepository> companyRepositoryProvider;

    private final Provider<TrackedTimeRepository> trackedTimeRepositoryProvider;

    private final Provider<ProjectDataRepository> projectRepositoryProvider;

    public TrackingViewModel_Factory(Provider<SessionStore> sessionProvider,
                                     Provider<CompanySettingsRepository> companyRepositoryProvider,
                                     Provider<TrackedTimeRepository> trackedTimeRepositoryProvider,
                                     Provider<ProjectDataRepository> projectRepositoryProvider) {
        this.sessionProvider = sessionProvider;
        this.companyRepositoryProvider = companyRepositoryProvider;
        this.trackedTimeRepositoryProvider = trackedTimeRepositoryProvider;
        this.projectRepositoryProvider = projectRepositoryProvider;
    }

    @Override
    public TrackingViewModel get() {
        // Each call builds a new view model; the factory keeps no instance between calls.
        return newInstance(sessionProvider.get(), companyRepositoryProvider.get(), trackedTimeRepositoryProvider.get(), projectRepositoryProvider.get());
    }

    public static TrackingViewModel_Factory create(Provider<SessionStore> sessionProvider,
                                                   Provider<CompanySettingsRepository> companyRepositoryProvider,
                                                   Provider<TrackedTimeRepository> trackedTimeRepositoryProvider,
                                                   Provider<ProjectDataRepository> projectRepositoryProvider) {
        // Same as calling the constructor directly, with the providers in the same order.
        return new TrackingViewModel_Factory(sessionProvider, companyRepositoryProvider, trackedTimeRepositoryProvider, projectRepositoryProvider);
    }

    public static TrackingViewModel newInstance(SessionStore session,
                                                CompanySettingsRepository companySettingsRepository,
                                                TrackedTimeRepository trackedTimeRepository,
                                                ProjectDataRepository projectRepository) {
        // Note that the constructor's argument order differs from its field order: company
        // settings comes second and the project repository last.
        return new TrackingViewModel(session, companySettingsRepository, trackedTimeRepository, projectRepository);
    }
}
