package timetracking;

import android.app.Application;

import app.company.CompanySettingsRepository;
import app.session.SessionStore;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for TimeTrackingViewModel. get() asks each provider again, so every call builds a
 * new view model.
 */
public final class TimeTrackingViewModel_Factory implements Factory<TimeTrackingViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SessionStore> userRepositoryProvider;

  private final Provider<CompanySettingsRepository> workTypeRepositoryProvider;

  public TimeTrackingViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SessionStore> userRepositoryProvider,
      Provider<CompanySettingsRepository> workTypeRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.workTypeRepositoryProvider = workTypeRepositoryProvider;
  }

  @Override
  public TimeTrackingViewModel get() {
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), workTypeRepositoryProvider.get());
  }

  public static TimeTrackingViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SessionStore> userRepositoryProvider,
      Provider<CompanySettingsRepository> workTypeRepositoryProvider) {
    return new TimeTrackingViewModel_Factory(applicationProvider, userRepositoryProvider, workTypeRepositoryProvider);
  }

  /**
   * Builds a view model directly from the given dependencies, without providers.
   */
  public static TimeTrackingViewModel newInstance(Application application,
      SessionStore userRepository, CompanySettingsRepository workTypeRepository) {
    return new TimeTrackingViewModel(application, userRepository, workTypeRepository);
  }
}
