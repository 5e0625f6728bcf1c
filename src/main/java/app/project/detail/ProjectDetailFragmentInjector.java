package app.project.detail;

import app.auth.AuthProvider;

import pf.b_2;

/**
 * Field injection for ProjectDetailFragment. The repository must be set before onCreate builds the
 * adapter.
 */
public final class ProjectDetailFragmentInjector implements b_2<ProjectDetailFragment> {
    public static void injectRepository(ProjectDetailFragment projectDetailFragment, AuthProvider authProvider) {
        projectDetailFragment.projectRepository = authProvider;
    }
}
