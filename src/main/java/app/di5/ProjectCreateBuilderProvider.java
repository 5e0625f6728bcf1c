/*
 * A Dagger factory that yields a project creation launcher by calling ActivityBuilderModule and
 * throwing if the result is null. Since it holds no state, a single instance is shared through a
 * holder class. That instance is created the first time getInstance runs.
 */
package app.di5;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectCreateActivity;

public final class ProjectCreateBuilderProvider implements Factory<ProjectCreateActivity.ProjectCreateLauncher> {
  @Override
  public ProjectCreateActivity.ProjectCreateLauncher get() {
    return provide();
  }

  public static ProjectCreateBuilderProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static ProjectCreateActivity.ProjectCreateLauncher provide() {
    // Each call builds a new launcher, because the module method constructs one every time.
    return Preconditions.checkNotNull(ActivityBuilderModule.provideProjectCreateActivityBuilder());
  }

  private static final class InstanceHolder {
    private static final ProjectCreateBuilderProvider instance = new ProjectCreateBuilderProvider();

    static ProjectCreateBuilderProvider getInstance() {
      return instance;
    }
  }
}
