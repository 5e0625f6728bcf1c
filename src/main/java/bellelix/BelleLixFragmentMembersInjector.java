package bellelix;

import app.auth.ProjectListController;

import pf.b_2;

public final class BelleLixFragmentMembersInjector implements b_2<BelleLixFragment> {
  /**
   * Assigns the field directly, so repository must stay non-private and visible from this package.
   */
  public static void injectRepository(BelleLixFragment instance, ProjectListController repository) {
    instance.repository = repository;
  }
}
