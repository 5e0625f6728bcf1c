/*
 * Supplies AssigneeViewModel instances for dependency injection. Each get call builds a fresh view
 * model, while the factory itself is one shared instance reached through getInstance.
 */
package app.assignee;

import dagger.internal.Factory;

/** Viewmodel provider for the viewmodel instances. */
public final class AssigneeViewModelProvider implements Factory<AssigneeViewModel> {

  @Override
  public AssigneeViewModel get() {
    return createViewModel();
  }

  public static AssigneeViewModelProvider getInstance() {
    return AssigneeViewModelProvider.SingletonHolder.getInstance();
  }

  public static AssigneeViewModel createViewModel() {
    return new AssigneeViewModel();
  }

  /**
   * The holder class is loaded only on the first getInstance call, so INSTANCE is created lazily
   * and only once.
   */
  private static final class SingletonHolder {
    private static final AssigneeViewModelProvider INSTANCE = new AssigneeViewModelProvider();

    static AssigneeViewModelProvider getInstance() {
      return INSTANCE;
    }
  }


}
