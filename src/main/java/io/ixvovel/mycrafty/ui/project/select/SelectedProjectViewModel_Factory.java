/*
 * Supplies new SelectedProjectViewModel instances, which need no dependencies. create returns one
 * shared factory, held in a nested class so it is built on first use.
 */
package io.ixvovel.mycrafty.ui.project.select;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectedProjectViewModel_Factory implements Factory<SelectedProjectViewModel> {
  @Override
  public SelectedProjectViewModel get() {
    return newInstance();
  }

  public static SelectedProjectViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectedProjectViewModel newInstance() {
    return new SelectedProjectViewModel();
  }

  private static final class InstanceHolder {
    private static final SelectedProjectViewModel_Factory INSTANCE = new SelectedProjectViewModel_Factory();
  }
}
