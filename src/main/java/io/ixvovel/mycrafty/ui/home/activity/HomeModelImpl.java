package io.ixvovel.mycrafty.ui.home.activity;

import android.net.Uri;

import app.auth.AuthProvider;
import app.auth.DeepLinkHolder;
import io.ixvovel.mycrafty.data.api.client.JoinProjectApiClient;
import io.ixvovel.mycrafty.data.api.response.JoinProjectResponse;
import io.ixvovel.mycrafty.utils.logging.Logger;
import ui.home.callbacks.JoinProjectCallback;

/**
 * Joins a project from an invitation link (/invitations/project/{inviteId}) for HomeActivity. The
 * joined project is handed to the project list through the deep link holder, which opens it.
 */
public class HomeModelImpl {

    private final HomeActivity activity;
    private final AuthProvider authProvider;
    private final JoinProjectApiClient joinProjectApiClient;
    private final DeepLinkHolder deepLinkHolder;

    public HomeModelImpl(HomeActivity activity, AuthProvider authProvider,
                         JoinProjectApiClient joinProjectApiClient, DeepLinkHolder deepLinkHolder) {
        this.activity = activity;
        this.authProvider = authProvider;
        this.joinProjectApiClient = joinProjectApiClient;
        this.deepLinkHolder = deepLinkHolder;
    }

    /**
     * Matches the project counterpart of the company invitation links, e.g.
     * /invitations/project/abc.
     */
    public static boolean isProjectInvitationUri(Uri uri) {
        return uri != null && uri.getPathSegments().size() >= 3
                && uri.getPathSegments().get(0).equals("invitations")
                && uri.getPathSegments().get(1).equals("project");
    }

    /**
     * Any other link, or none, is left alone. The join is sent with the user's ID token.
     */
    public void handleLink(Uri link) {
        if (!isProjectInvitationUri(link)) {
            return;
        }
        String inviteId = link.getPathSegments().get(2);
        authProvider.fetchIdToken(new AuthProvider.AuthCallback() {
            @Override
            public void onToken(String token) {
                joinProjectApiClient.callJoinProject(inviteId, token, new JoinProjectCallback(HomeModelImpl.this));
            }

            @Override
            public void onError(Exception e) {
                Logger.logError(e);
            }
        });
    }

    public static void forwardJoinResponse(HomeModelImpl model, JoinProjectResponse response) {
        model.onProjectJoined(response);
    }

    private void onProjectJoined(JoinProjectResponse response) {
        if (response == null || response.getProjectId() == null || activity.isFinishing()) {
            return;
        }
        deepLinkHolder.setProjectDeepLink(response.getProjectId());
        activity.showProjects();
    }
}
