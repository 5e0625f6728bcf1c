/*
 * Dagger factory that produces IterableTracker objects. create stores the MCAApplication provider;
 * each get() fetches the application and passes it to newInstance, which constructs a new
 * IterableTracker on every call.
 */
package analytics;

import io.ixvovel.mycrafty.MCAApplication;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserRepositoryFactory implements Factory<IterableTracker> {
  private final Provider<MCAApplication> applicationProvider;

  public UserRepositoryFactory(Provider<MCAApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IterableTracker get() {
    return newInstance(applicationProvider.get());
  }

  public static UserRepositoryFactory create(Provider<MCAApplication> applicationProvider) {
    return new UserRepositoryFactory(applicationProvider);
  }

  public static IterableTracker newInstance(MCAApplication application) {
    return new IterableTracker(application);
  }
}
