package analytics;

import io.ixvovel.mycrafty.MCAApplication;

import qo.a_2;

import sf.d_2;

/**
 * Builds an IterableTracker from the application provider.
 */
public final class UserRepositoryFactory implements d_2<IterableTracker> {
  private final a_2<MCAApplication> applicationProvider;

  public UserRepositoryFactory(a_2<MCAApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public IterableTracker get() {
    // Resolves the provider on every call, so each get() returns a new tracker. Nothing is cached
    // here.
    return newInstance(applicationProvider.get());
  }

  public static UserRepositoryFactory create(a_2<MCAApplication> applicationProvider) {
    return new UserRepositoryFactory(applicationProvider);
  }

  public static IterableTracker newInstance(MCAApplication application) {
    return new IterableTracker(application);
  }
}
