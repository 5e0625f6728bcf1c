/*
 * Opens the project that a pending deep link points to, then clears the link. handle looks up the
 * project by the stored id and returns quietly, leaving the link in place, when no project is
 * found. When the project has a non-empty parent id and that parent is in the list, the create
 * launcher is started with the parent before the project launcher is started with the project.
 */
package app.ui.project;

import android.content.Context;
import android.text.TextUtils;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity;
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectCreateActivity;

import app.auth.DeepLinkHolder;
import app.auth.ProjectListController;

public class DeepLinkHandler {
    private final Context context;
    private final DeepLinkHolder deepLink;
    private final ProjectCreateActivity.ProjectCreateLauncher createNavigator;
    private final ProjectActivity.ProjectActivityLauncher projectNavigator;
    private final ProjectListController projectRepository;
    public DeepLinkHandler(
            Context context,
            DeepLinkHolder deepLink,
            ProjectCreateActivity.ProjectCreateLauncher createNavigator,
            ProjectActivity.ProjectActivityLauncher projectNavigator,
            ProjectListController projectRepository
    ) {
        this.context = context;
        this.deepLink = deepLink;
        this.createNavigator = createNavigator;
        this.projectNavigator = projectNavigator;
        this.projectRepository = projectRepository;
    }

    public void handle() {
        if (deepLink.isDeepLinkPresent()) {
            Project project = projectRepository.getProjectById(deepLink.getProjectDeepLink());
            // Returning here skips clearProjectDeepLink, so the link stays pending for a later
            // call.
            if (project == null) {
                return;
            }
            // Open the parent project first when the linked project is a sub-project
            if (!TextUtils.isEmpty(project.getParentProject())) {
                if (projectRepository.hasParentInList(project)) {
                    Project parentProject = projectRepository.getProjectById(project.getParentProject());
                    createNavigator.start(context, parentProject);
                }
            }
            // Runs for top-level and child projects alike, including when the parent is not in the
            // list.
            projectNavigator.start(context, project);
            // The link is cleared only after launching, so further handle calls do nothing until a
            // new link is stored.
            deepLink.clearProjectDeepLink();
        }
    }
}
