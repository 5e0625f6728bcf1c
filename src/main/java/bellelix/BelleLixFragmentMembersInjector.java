package bellelix;

import app.auth.ProjectListController;


public final class BelleLixFragmentMembersInjector {
  /**
   * Assigns the field directly, so repository must stay non-private and visible from this package.
   */
  public static void injectRepository(BelleLixFragment instance, ProjectListController repository) {
    instance.repository = repository;
  }
}
