/*
 * Dagger factory that builds a new WorkTypeViewModel on every get. The factory itself is one
 * shared instance, created lazily when the holder class first loads.
 */
package worktype;

import dagger.internal.Factory;

public final class WorkTypeViewModelFactory implements Factory<WorkTypeViewModel> {
  public static WorkTypeViewModelFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static WorkTypeViewModel create() {
    return new WorkTypeViewModel();
  }

  @Override
  public WorkTypeViewModel get() {
    return create();
  }

  private static final class SingletonHolder {
    private static final WorkTypeViewModelFactory INSTANCE = new WorkTypeViewModelFactory();

    static WorkTypeViewModelFactory getInstance() {
      return INSTANCE;
    }
  }
}
