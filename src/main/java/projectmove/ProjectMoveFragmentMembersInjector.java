/*
 * Writes the given ProjectListController directly into the fragment's repository field.
 */
package projectmove;

import app.auth.ProjectListController;


public final class ProjectMoveFragmentMembersInjector {
  public static void injectRepository(ProjectMoveFragment instance, ProjectListController repository) {
    instance.repository = repository;
  }
}
