package app.project.detail;

import app.auth.AuthProvider;


/**
 * Field injection for ProjectDetailFragment. The repository must be set before onCreate builds the
 * adapter.
 */
public final class ProjectDetailFragmentInjector {
    public static void injectRepository(ProjectDetailFragment projectDetailFragment, AuthProvider authProvider) {
        projectDetailFragment.projectRepository = authProvider;
    }
}
