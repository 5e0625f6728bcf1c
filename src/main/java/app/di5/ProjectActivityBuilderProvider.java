/*
 * A Dagger factory that yields a project activity launcher from ActivityBuilderModule and throws
 * if the result is null. Being stateless, it is shared as one instance. That instance is held in a
 * nested class initialised on first access.
 */
package app.di5;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity;

public final class ProjectActivityBuilderProvider implements Factory<ProjectActivity.ProjectActivityLauncher> {
  @Override
  public ProjectActivity.ProjectActivityLauncher get() {
    return provide();
  }

  public static ProjectActivity.ProjectActivityLauncher provide() {
    // Each call yields a new launcher, so callers must not expect to receive the same object
    // twice.
    return Preconditions.checkNotNull(ActivityBuilderModule.provideProjectActivityBuilder());
  }

  public static ProjectActivityBuilderProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  private static final class InstanceHolder {
    private static final ProjectActivityBuilderProvider instance = new ProjectActivityBuilderProvider();

    static ProjectActivityBuilderProvider getInstance() {
      return instance;
    }
  }
}
