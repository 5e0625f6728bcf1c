package app.project.detail;

import app.auth.AuthProvider;


/**
 * Field injection for ProjectDetailFragment. The AuthProvider must be set before onCreate builds the
 * adapter.
 */
public final class ProjectDetailFragmentInjector {
    public static void injectAuthProvider(ProjectDetailFragment projectDetailFragment, AuthProvider authProvider) {
        projectDetailFragment.authProvider = authProvider;
    }
}
